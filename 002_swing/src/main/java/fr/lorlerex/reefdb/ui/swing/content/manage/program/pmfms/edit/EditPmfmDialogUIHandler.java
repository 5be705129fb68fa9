/*
 * Drives the pmfm edit dialog. init copies one pmfm strategy's analysis department and four flags
 * into the model, and the user then edits them. valid or cancel sets the model's modify flag and
 * disposes the window. The pmfms table handler reads the model after showing the dialog and
 * applies the values to the selected rows only when modify is true.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.edit;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Controller of the pmfm edit dialog: Validate keeps the values, Cancel (or closing the dialog)
 * drops them.
 */
public class EditPmfmDialogUIHandler extends AbstractReefDbUIHandler<EditPmfmDialogUIModel, EditPmfmDialogUI> {

    @Override
    public void beforeInit(EditPmfmDialogUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new EditPmfmDialogUIModel());
    }

    @Override
    public void afterInit(EditPmfmDialogUI ui) {
        initUI(ui);
        // Only active departments are offered as analysts.
        ui.getAnalysteCombo().setData(getContext().getReferentialService().getReferentials(DepartmentDTO.class, StatusFilter.ACTIVE));
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                // Closing the window counts as cancel, so modify stays false and the caller
                // changes nothing.
                cancel();
            }
        });
    }

    /** Shows the values of the pmfm of the strategy. */
    public void init(PmfmStrategyDTO pmfmStrategy) {
        getModel().setAnalysisDepartment(pmfmStrategy.getAnalysisDepartment());
        getModel().setSurvey(pmfmStrategy.isSurvey());
        getModel().setSampling(pmfmStrategy.isSampling());
        getModel().setGrouping(pmfmStrategy.isGrouping());
        getModel().setUnique(pmfmStrategy.isUnique());
    }

    public void cancel() {
        getModel().setModify(false);
        getUI().dispose();
    }

    public void valid() {
        // modify must be set before dispose, because the caller checks it as soon as the dialog is
        // gone.
        getModel().setModify(true);
        getUI().dispose();
    }
}
