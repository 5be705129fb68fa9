package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.associatedMatrices;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.ReferentialRowModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controller of the associated matrices dialog: an editable fraction's matrices are chosen in the
 * double list, Validate keeps them, Cancel (or closing the dialog) drops them; a read-only
 * fraction's are shown in the table.
 */
public class AssociatedMatricesUIHandler extends AbstractReefDbTableUIHandler<MatrixDTO, ReferentialRowModel<MatrixDTO>, AssociatedMatricesUIModel, AssociatedMatricesUI> {

    @Override
    public void beforeInit(AssociatedMatricesUI ui) {
        super.beforeInit(ui);
        // The model goes into the UI's context during beforeInit, before any component of the
        // dialog is created.
        ui.setContextValue(new AssociatedMatricesUIModel());
    }

    @Override
    public void afterInit(AssociatedMatricesUI ui) {
        initUI(ui);
        initTable(ui.getAssociatedMatricesTable(), null);
        // Closing the window from its frame runs cancel, so it clears the modified flag just as
        // the Cancel button does.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                cancel();
            }
        });
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(MatrixDTO.PROPERTY_NAME, "reefdb.property.name", String.class, false),
                new ReefDbColumn(MatrixDTO.PROPERTY_DESCRIPTION, "reefdb.property.description", String.class, false),
                new ReefDbColumn(MatrixDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, false));
    }

    /** Shows the fraction's matrices, in the double list (among the given ones) when they can be changed. */
    public void init(List<MatrixDTO> matrices, List<MatrixDTO> choices, boolean editable) {
        // A null list becomes an empty one, so the double list selection and the table never
        // receive null.
        getModel().setBeans(matrices == null ? new ArrayList<>() : matrices);
        getModel().setEditable(editable);
        getUI().getAssociatedMatricesDoubleList().setUniverse(choices);
        // The universe is set before the selection, and the selection reads the beans after the
        // null replacement.
        getUI().getAssociatedMatricesDoubleList().setSelected(getModel().getBeans());
        getUI().getListPanelLayout().setSelected(editable ? "doubleList" : "table");
        getUI().pack();
    }

    public void cancel() {
        // Not modified tells the caller to ignore the result. The beans keep what init gave them.
        getModel().setModify(false);
        getUI().dispose();
    }

    public void valid() {
        // The double list's selection replaces the beans completely; an empty selection gives an
        // empty list.
        getModel().setBeans(getUI().getAssociatedMatricesDoubleList().getSelected());
        getModel().setModify(true);
        getUI().dispose();
    }
}
