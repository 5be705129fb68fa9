/*
 * Exercises the pmfm screen, where a pmfm is built from a parameter, matrix, fraction, method and
 * unit. Setup stores a qualitative parameter SPECIES with the values Mussel, Oyster and Seaweed, a
 * plain parameter TEMP, one each of matrix Water, fraction Raw, method Count and unit None, and an
 * enabled national pmfm on TEMP, then writes the store. The first test adds a local pmfm on
 * SPECIES, saves it and finds it by its parameter after start() is called again. The second picks
 * qualitative values for a stored local pmfm in a dialog, saves them, then switches its parameter.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.local.PmfmsLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.menu.PmfmMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue.SelectQualitativeValueUI;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ManagePmfmsUITest extends ReefDbUITestSupport {

    /**
     * The setup entries are kept in fields so that pmfm() can build pmfms from them in any test.
     */
    private ParameterDTO species;

    private ParameterDTO temperature;

    private MatrixDTO water;

    private FractionDTO raw;

    private MethodDTO count;

    private UnitDTO none;

    @Before
    public void putReferentialsAndNationalPmfm() {
        ReefDbDataStore store = store();
        species = parameter(store, "SPECIES", "Dominant species", value(store, "Mussel"), value(store, "Oyster"), value(store, "Seaweed"));
        temperature = parameter(store, "TEMP", "Temperature");
        water = ReefDbBeanFactory.newMatrixDTO();
        water.setName("Water");
        water.setStatus(status(StatusFilter.ENABLE));
        store.put(MatrixDTO.class, water);
        raw = ReefDbBeanFactory.newFractionDTO();
        raw.setName("Raw");
        raw.setStatus(status(StatusFilter.ENABLE));
        store.put(FractionDTO.class, raw);
        count = ReefDbBeanFactory.newMethodDTO();
        count.setName("Count");
        count.setStatus(status(StatusFilter.ENABLE));
        store.put(MethodDTO.class, count);
        none = ReefDbBeanFactory.newUnitDTO();
        none.setName("None");
        none.setStatus(status(StatusFilter.ENABLE));
        store.put(UnitDTO.class, none);
        pmfm(store, temperature, StatusFilter.ENABLE);
        store.write();
    }

    private static StatusDTO status(String code) {
        StatusDTO status = new StatusDTOBean();
        status.setCode(code);
        return status;
    }

    private static QualitativeValueDTO value(ReefDbDataStore store, String name) {
        QualitativeValueDTO value = ReefDbBeanFactory.newQualitativeValueDTO();
        value.setName(name);
        value.setStatus(status(StatusFilter.ENABLE));
        return store.put(QualitativeValueDTO.class, value);
    }

    private static ParameterDTO parameter(ReefDbDataStore store, String code, String name, QualitativeValueDTO... values) {
        ParameterDTO parameter = ReefDbBeanFactory.newParameterDTO();
        parameter.setCode(code);
        parameter.setName(name);
        // A parameter is qualitative exactly when values are given: SPECIES gets three and is
        // qualitative, TEMP gets none, so it is not and its list is empty.
        parameter.setQualitative(values.length > 0);
        parameter.setQualitativeValues(Arrays.asList(values));
        parameter.setStatus(status(StatusFilter.ENABLE));
        return store.put(ParameterDTO.class, parameter);
    }

    /**
     * Non-static, unlike the other builders, because it reads the matrix, fraction, method and
     * unit fields set in setup, so it must run after them.
     */
    private PmfmDTO pmfm(ReefDbDataStore store, ParameterDTO parameter, String statusCode) {
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setParameter(parameter);
        pmfm.setMatrix(water);
        pmfm.setFraction(raw);
        pmfm.setMethod(count);
        pmfm.setUnit(none);
        pmfm.setStatus(status(statusCode));
        return store.put(PmfmDTO.class, pmfm);
    }

    /** The menu's parameter of the given code (as the running program holds it). */
    private static ParameterDTO parameter(PmfmMenuUI menu, String code) {
        // Finds the parameter by code in the menu's parameter combo, so tests use the object the
        // screen holds instead of the one built in setup; get() fails the test if no parameter has
        // that code.
        return menu.getParametersCombo().getData().stream().filter(parameter -> code.equals(parameter.getCode())).findFirst().get();
    }

    private static void search(ManagePmfmsUI screen, String parameterCode) throws Exception {
        PmfmMenuUI menu = screen.getPmfmsLocalUI().getPmfmsLocalMenuUI();
        onEdt(() -> {
            // A null code clears the parameter filter; the first test expects that search to list
            // the national TEMP pmfm.
            menu.getModel().setParameter(parameterCode == null ? null : parameter(menu, parameterCode));
            menu.getSearchButton().doClick();
        });
    }

    /** Job: add a local pmfm from a parameter, matrix, fraction, method and unit, find it by its parameter after a restart. */
    @Test
    public void localPmfmIsAddedSavedAndFoundAgain() throws Exception {
        start();
        // The referential menu entry must read PMFMs.
        assertEquals("PMFMs", mainUI.getMenuReferentialPmfm().getText());
        ManagePmfmsUI screen = openScreen(ManagePmfmsUI.class);
        search(screen, null);
        assertEquals(1, screen.getPmfmsNationalUI().getModel().getRows().size());
        // Column 1 of the national row must not be editable.
        assertFalse(screen.getPmfmsNationalUI().getPmfmsNationalTable().getModel().isCellEditable(0, 1));

        PmfmsLocalUI local = screen.getPmfmsLocalUI();
        PmfmMenuUI menu = local.getPmfmsLocalMenuUI();
        onEdt(() -> local.getGererPmfmsLocalTableNouveauBouton().doClick());
        TableModel table = local.getPmfmsLocalTable().getModel();
        onEdt(() -> {
            // Columns 1 to 5 take parameter, matrix, fraction, method and unit; the first entry of
            // each combo is used, and setup stores one of each, which the restart checks expect as
            // Water and None.
            table.setValueAt(parameter(menu, "SPECIES"), 0, 1);
            table.setValueAt(menu.getMatricesCombo().getData().get(0), 0, 2);
            table.setValueAt(menu.getFractionsCombo().getData().get(0), 0, 3);
            table.setValueAt(menu.getMethodsCombo().getData().get(0), 0, 4);
        });
        // the unit is missing
        assertFalse(screen.getSaveBouton().isEnabled());
        onEdt(() -> table.setValueAt(menu.getUnitsCombo().getData().get(0), 0, 5));
        assertTrue(screen.getSaveBouton().isEnabled());
        onEdt(() -> screen.getSaveBouton().doClick());
        assertFalse(screen.getSaveBouton().isEnabled());

        start();
        ManagePmfmsUI restarted = openScreen(ManagePmfmsUI.class);
        // Searching on SPECIES must skip the national pmfm, which is on TEMP, and return the saved
        // local one.
        search(restarted, "SPECIES");
        assertTrue(restarted.getPmfmsNationalUI().getModel().getRows().isEmpty());
        List<PmfmDTO> found = restarted.getPmfmsLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals(StatusFilter.LOCAL_ENABLE, found.get(0).getStatus().getCode());
        assertEquals("Water", found.get(0).getMatrix().getName());
        assertEquals("None", found.get(0).getUnit().getName());
    }

    /** Rule: a pmfm's qualitative values are chosen among its parameter's; another parameter keeps none of them. */
    @Test
    public void qualitativeValuesAreChosenAmongTheParameters() throws Exception {
        ReefDbDataStore store = store();
        PmfmDTO localPmfm = pmfm(store, species, StatusFilter.LOCAL_ENABLE);
        store.write();
        start();
        ManagePmfmsUI screen = openScreen(ManagePmfmsUI.class);
        search(screen, "SPECIES");
        PmfmsLocalUI local = screen.getPmfmsLocalUI();
        assertEquals(1, local.getModel().getRows().size());

        // Starting an edit of column 6 opens the dialog awaited below.
        onEdt(() -> local.getPmfmsLocalTable().editCellAt(0, 6));
        SelectQualitativeValueUI dialog = (SelectQualitativeValueUI) waitForDialog("Qualitative values");
        onEdt(() -> {
            // The dialog's universe must be exactly the parameter's three values, in the order
            // they were stored; offered.get(1) is Oyster.
            List<QualitativeValueDTO> offered = dialog.getAssociatedQualitativeValuesDoubleList().getUniverse();
            assertEquals(Arrays.asList("Mussel", "Oyster", "Seaweed"), offered.stream().map(QualitativeValueDTO::getName).collect(Collectors.toList()));
            dialog.getAssociatedQualitativeValuesDoubleList().setSelected(Collections.singletonList(offered.get(1)));
            dialog.getActionValidate().doClick();
        });
        // An empty onEdt task; the bean is read once it has returned.
        onEdt(() -> { });
        assertEquals(Collections.singletonList("Oyster"), local.getModel().getBeans().get(0).getQualitativeValues().stream()
                .map(QualitativeValueDTO::getName).collect(Collectors.toList()));
        onEdt(() -> screen.getSaveBouton().doClick());
        // After Save the stored pmfm, read through store(), keeps only Oyster.
        List<QualitativeValueDTO> stored = store().get(PmfmDTO.class, localPmfm.getId()).getQualitativeValues();
        assertEquals(Collections.singletonList("Oyster"), stored.stream().map(QualitativeValueDTO::getName).collect(Collectors.toList()));

        PmfmMenuUI menu = local.getPmfmsLocalMenuUI();
        // Switching the parameter to TEMP, which has no qualitative values, must clear the Oyster
        // the pmfm held.
        onEdt(() -> local.getPmfmsLocalTable().getModel().setValueAt(parameter(menu, "TEMP"), 0, 1));
        assertTrue(local.getModel().getBeans().get(0).getQualitativeValues().isEmpty());
    }
}
