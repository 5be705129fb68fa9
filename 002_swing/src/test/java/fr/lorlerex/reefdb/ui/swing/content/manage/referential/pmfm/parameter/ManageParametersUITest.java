/*
 * Tests the parameter management screen over a store seeded with the enabled group Physics and the
 * parameter type Measured on site. The first test walks through creating a qualitative local
 * parameter: the table cells, the Edit code dialog, and the qualitative values dialog opened from
 * a cell editor, then save, restart and a search by group. The other tests seed parameters and
 * pmfms directly. They check that a stored code is locked, that a renamed value is still the
 * object its pmfm holds, and that replacing a parameter clears its values from pmfms. Private
 * helpers at the end build qualitative parameters, list value names, read a cell's rendered text
 * and look up a component inside a dialog.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.ParameterTypeDTO;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUITestSupport;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.local.ManageParametersLocalUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.menu.ManageParametersMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue.QualitativeValueUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.replace.ReplaceReferentialUI;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class ManageParametersUITest extends ReefDbUITestSupport {

    /**
     * Puts one enabled group and one type with no status, then writes them. The first test later
     * picks both with get(0).
     */
    @Before
    public void putNationalGroupAndType() {
        ReefDbDataStore store = store();
        ParameterGroupDTO group = ReefDbBeanFactory.newParameterGroupDTO();
        group.setName("Physics");
        group.setStatus(new StatusDTOBean());
        group.getStatus().setCode(StatusFilter.ENABLE);
        store.put(ParameterGroupDTO.class, group);
        ParameterTypeDTO type = ReefDbBeanFactory.newParameterTypeDTO();
        type.setName("Measured on site");
        store.put(ParameterTypeDTO.class, type);
        store.write();
    }

    /** Job: add a local qualitative parameter with its code and qualitative values, find it by its group after a restart. */
    @Test
    public void localParameterIsAddedSavedAndFoundByGroup() throws Exception {
        start();
        // The referential menu entry is labelled Parameters.
        assertEquals("Parameters", mainUI.getMenuReferentialParameter().getText());
        ManageParametersUI screen = openScreen(ManageParametersUI.class);
        ManageParametersLocalUI local = screen.getManageParametersLocalUI();
        // A search with the menu's initial filter finds no local parameter in the seeded store.
        onEdt(() -> local.getMenuUI().getSearchButton().doClick());
        assertTrue(local.getModel().getRows().isEmpty());

        onEdt(() -> local.getNewButton().doClick());
        SwingTable table = local.getParametersLocalTable();
        TableModel tableModel = table.getModel();
        // Column 1 takes the name, 2 the group from the menu's combo, 3 the type from the
        // referential service, and 4 the qualitative flag. Column 0, the code, is left for the
        // Edit code dialog.
        onEdt(() -> {
            tableModel.setValueAt("Sea state", 0, 1);
            tableModel.setValueAt(local.getMenuUI().getParameterGroupCombo().getData().get(0), 0, 2);
            tableModel.setValueAt(screen.getHandler().getContext().getReferentialService().getParameterTypes().get(0), 0, 3);
            tableModel.setValueAt(true, 0, 4);
        });
        // Every other column is filled, yet Save stays off while the code is missing.
        assertFalse(screen.getSaveButton().isEnabled());

        // the code is given through the table's menu
        onEdt(() -> table.setRowSelectionInterval(0, 0));
        // Selecting the unsaved row enables Edit code.
        assertTrue(local.getEditParameterCode().isEnabled());
        // The click is posted so the test can wait for the code dialog. The first JTextField found
        // in that dialog gets the code, and OK closes it.
        SwingUtilities.invokeLater(() -> local.getEditParameterCode().doClick());
        JDialog codeDialog = waitForDialog("Edit the code");
        onEdt(() -> find(codeDialog, JTextField.class).setText("SEA"));
        click(codeDialog, "OK");
        onEdt(() -> { });
        // Once the code is set, Save turns on.
        assertTrue(screen.getSaveButton().isEnabled());

        // the qualitative values cell opens their dialog
        onEdt(() -> table.editCellAt(0, 5));
        // Editing column 5 puts a button in as the editor component. Its click is posted so the
        // values dialog can be awaited.
        SwingUtilities.invokeLater(() -> ((JButton) table.getEditorComponent()).doClick());
        QualitativeValueUI valuesDialog = (QualitativeValueUI) waitForDialog("Qualitative values");
        onEdt(() -> {
            // Two new rows are added and named in order, so the values come out as Calm, then
            // Rough.
            valuesDialog.getActionNew().doClick();
            valuesDialog.getActionNew().doClick();
            assertTrue(valuesDialog.getAssociatedQualitativeValuesTable().isCellEditable(0, 0));
            valuesDialog.getAssociatedQualitativeValuesTable().getModel().setValueAt("Calm", 0, 0);
            valuesDialog.getAssociatedQualitativeValuesTable().getModel().setValueAt("Rough", 1, 0);
            valuesDialog.getActionValidate().doClick();
        });
        // The empty task makes the checks below run after what Validate queued.
        onEdt(() -> { });
        assertEquals(Arrays.asList("Calm", "Rough"), names(local.getModel().getBeans().get(0)));
        // The cell renders the value names joined by a comma and a space.
        assertEquals("Calm, Rough", toText(table, 0, 5));

        onEdt(() -> screen.getSaveButton().doClick());
        assertFalse(screen.getSaveButton().isEnabled());

        // Restarts and searches by the first group in the combo, Physics, to read the saved
        // parameter back.
        start();
        ManageParametersUI restarted = openScreen(ManageParametersUI.class);
        ManageParametersMenuUI menu = restarted.getManageParametersLocalUI().getMenuUI();
        onEdt(() -> {
            menu.getModel().setParameterGroup(menu.getParameterGroupCombo().getData().get(0));
            menu.getSearchButton().doClick();
        });
        List<ParameterDTO> found = restarted.getManageParametersLocalUI().getModel().getBeans();
        assertEquals(1, found.size());
        assertEquals("SEA", found.get(0).getCode());
        assertEquals("Sea state", found.get(0).getName());
        assertEquals("Physics", found.get(0).getParameterGroup().getName());
        assertEquals("Measured on site", found.get(0).getParameterType().getName());
        assertTrue(found.get(0).isQualitative());
        assertEquals(Arrays.asList("Calm", "Rough"), names(found.get(0)));
        // A parameter created on this screen is stored with LOCAL_ENABLE status.
        assertEquals(StatusFilter.LOCAL_ENABLE, found.get(0).getStatus().getCode());
    }

    /** Rule: once stored, a parameter's code can't be changed (neither through Edit code nor in the table). */
    @Test
    public void storedParameterCodeCannotBeEdited() throws Exception {
        // TEMP is seeded as a local parameter that is already stored.
        ReefDbDataStore store = store();
        ParameterDTO temperature = ReefDbBeanFactory.newParameterDTO();
        temperature.setCode("TEMP");
        temperature.setName("Temperature");
        temperature.setStatus(new StatusDTOBean());
        temperature.getStatus().setCode(StatusFilter.LOCAL_ENABLE);
        store.put(ParameterDTO.class, temperature);
        store.write();
        start();
        ManageParametersUI screen = openScreen(ManageParametersUI.class);
        ManageParametersLocalUI local = screen.getManageParametersLocalUI();
        onEdt(() -> local.getMenuUI().getSearchButton().doClick());
        SwingTable table = local.getParametersLocalTable();
        onEdt(() -> table.setRowSelectionInterval(0, 0));

        // For a stored row Edit code is off and column 0 (code) is locked, while column 1 (name)
        // still accepts edits.
        assertFalse(local.getEditParameterCode().isEnabled());
        assertFalse(table.isCellEditable(0, 0));
        assertTrue(table.isCellEditable(0, 1));
    }

    /** Rule: a qualitative value renamed in its parameter's dialog stays the value its pmfms hold. */
    @Test
    public void renamedQualitativeValueStaysThePmfmsValue() throws Exception {
        // Calm is not put on its own, so it gets an id from store.newId(). It shares the
        // parameter's status object, and both the parameter and the pmfm hold the same Calm
        // instance.
        ReefDbDataStore store = store();
        ParameterDTO seaState = ReefDbBeanFactory.newParameterDTO();
        seaState.setCode("SEA");
        seaState.setName("Sea state");
        seaState.setQualitative(true);
        seaState.setStatus(new StatusDTOBean());
        seaState.getStatus().setCode(StatusFilter.LOCAL_ENABLE);
        QualitativeValueDTO calm = ReefDbBeanFactory.newQualitativeValueDTO();
        calm.setId(store.newId());
        calm.setName("Calm");
        calm.setStatus(seaState.getStatus());
        seaState.setQualitativeValues(new ArrayList<>(Collections.singletonList(calm)));
        store.put(ParameterDTO.class, seaState);
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setParameter(seaState);
        pmfm.setQualitativeValues(new ArrayList<>(Collections.singletonList(calm)));
        store.put(PmfmDTO.class, pmfm);
        store.write();
        start();
        ManageParametersUI screen = openScreen(ManageParametersUI.class);
        ManageParametersLocalUI local = screen.getManageParametersLocalUI();
        SwingTable table = local.getParametersLocalTable();
        onEdt(() -> local.getMenuUI().getSearchButton().doClick());
        onEdt(() -> table.editCellAt(0, 5));
        SwingUtilities.invokeLater(() -> ((JButton) table.getEditorComponent()).doClick());
        QualitativeValueUI valuesDialog = (QualitativeValueUI) waitForDialog("Qualitative values");
        onEdt(() -> {
            // Renames the first value in the dialog and validates. The save click follows with no
            // empty task in between.
            valuesDialog.getAssociatedQualitativeValuesTable().getModel().setValueAt("Flat calm", 0, 0);
            valuesDialog.getActionValidate().doClick();
        });
        onEdt(() -> screen.getSaveButton().doClick());

        ReefDbDataStore stored = store();
        // The pmfm's value carries the new name and is the same instance as the parameter's first
        // value, not a copy that still has the old name.
        QualitativeValueDTO pmfmValue = stored.getAll(PmfmDTO.class).get(0).getQualitativeValues().get(0);
        assertEquals("Flat calm", pmfmValue.getName());
        assertSame(stored.getAll(ParameterDTO.class).get(0).getQualitativeValues().get(0), pmfmValue);
    }

    /** Rule: a parameter replaced by another leaves its pmfms only the values of the other one. */
    @Test
    public void replacedParameterLeavesItsPmfmsNoneOfItsValues() throws Exception {
        ReefDbDataStore store = store();
        // OLDQ is local with Old calm and Old rough, and TURB is enabled with Clear and Turbid.
        // The pmfm holds Old calm, copied into its own ArrayList so that its list is not a view on
        // OLDQ's list.
        ParameterDTO oldParameter = qualitativeParameter(store, "OLDQ", StatusFilter.LOCAL_ENABLE, "Old calm", "Old rough");
        qualitativeParameter(store, "TURB", StatusFilter.ENABLE, "Clear", "Turbid");
        PmfmDTO pmfm = ReefDbBeanFactory.newPmfmDTO();
        pmfm.setParameter(oldParameter);
        pmfm.setQualitativeValues(new ArrayList<>(oldParameter.getQualitativeValues().subList(0, 1)));
        store.put(PmfmDTO.class, pmfm);
        store.write();
        start();
        // Searches, then selects the first local row, OLDQ, the only local parameter seeded.
        ManageParametersLocalUI local = openScreen(ManageParametersUI.class).getManageParametersLocalUI();
        onEdt(() -> {
            local.getMenuUI().getSearchButton().doClick();
            local.getParametersLocalTable().setRowSelectionInterval(0, 0);
        });
        SwingUtilities.invokeLater(() -> local.getReplaceButton().doClick());
        ReplaceReferentialUI dialog = (ReplaceReferentialUI) waitForDialog("Replace in all the data");
        onEdt(() -> {
            // The first candidate the dialog offers becomes the replacement.
            dialog.getModel().setReplacement(dialog.getReplacementCombo().getData().get(0));
            dialog.getValidButton().doClick();
        });
        onEdt(() -> { });

        // The pmfm now uses TURB and keeps none of OLDQ's values. The test expects an empty list,
        // so TURB's values are not added either.
        PmfmDTO stored = store().getAll(PmfmDTO.class).get(0);
        assertEquals("TURB", stored.getParameter().getCode());
        assertTrue(stored.getQualitativeValues().isEmpty());
    }

    /**
     * Builds a qualitative parameter whose name equals its code. Each value name becomes a value
     * with a new id from store.newId(), sharing the parameter's status object, and no names give
     * an empty list. It returns what store.put gives back. For example, (store, "TURB", ENABLE,
     * "Clear", "Turbid") yields TURB with those two values in that order.
     */
    private static ParameterDTO qualitativeParameter(ReefDbDataStore store, String code, String statusCode, String... valueNames) {
        ParameterDTO parameter = ReefDbBeanFactory.newParameterDTO();
        parameter.setCode(code);
        parameter.setName(code);
        parameter.setQualitative(true);
        parameter.setStatus(new StatusDTOBean());
        parameter.getStatus().setCode(statusCode);
        parameter.setQualitativeValues(new ArrayList<>());
        for (String valueName : valueNames) {
            QualitativeValueDTO value = ReefDbBeanFactory.newQualitativeValueDTO();
            value.setId(store.newId());
            value.setName(valueName);
            value.setStatus(parameter.getStatus());
            parameter.getQualitativeValues().add(value);
        }
        return store.put(ParameterDTO.class, parameter);
    }

    /**
     * Returns the names of the parameter's qualitative values in list order, to compare with
     * Arrays.asList.
     */
    private static List<String> names(ParameterDTO parameter) {
        return parameter.getQualitativeValues().stream().map(value -> value.getName()).collect(Collectors.toList());
    }

    /**
     * Prepares the cell's renderer on the event thread and returns its text, which is what the
     * user sees rather than the model value. It throws ClassCastException if the renderer
     * component is not a JLabel.
     */
    private static String toText(SwingTable table, int row, int column) throws Exception {
        return onEdt(() -> ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText());
    }

    /**
     * Searches depth-first in component order. Each child is tested before its own children are
     * searched, and the first match wins. It returns null when nothing in the tree matches.
     */
    private static <C extends Component> C find(Container container, Class<C> type) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            // Every component that is a Container is searched, and in Swing that includes buttons
            // and labels, not only panels.
            if (component instanceof Container) {
                C found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
