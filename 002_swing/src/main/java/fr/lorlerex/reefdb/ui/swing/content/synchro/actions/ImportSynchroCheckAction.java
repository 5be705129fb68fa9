/*
 * Runs the first step of the import. After the program choice, it clears the previous job, changes
 * and data from the shared SynchroUIContext, enables the stop button and starts the progress
 * display. In the background it starts the server import for the chosen programs and the model's
 * import dates, follows the job, and fetches the change set only when the job ends with the
 * success status. On completion it shows the report card when no change set was fetched, or
 * otherwise the start card with the counts. A failure returns to the date choice card.
 */
package fr.lorlerex.reefdb.ui.swing.content.synchro.actions;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.service.SynchroService;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIContext;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.synchro.program.ProgramSelectUI;

import java.util.List;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * Checks what the server has to import: the user chooses the programs among those the server
 * lets the user use, then the server prepares the change set of these programs and of the
 * chosen dates (its progress shows; it may be stopped), which is offered to start.
 */
public class ImportSynchroCheckAction extends AbstractReefDbAction<SynchroUIContext, SynchroUI, SynchroUIHandler> {

    public ImportSynchroCheckAction(SynchroUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        List<ProgramDTO> programs = getContext().getSynchroService().getPrograms();
        // Codes of every local program, whatever its status, handed to the selection screen.
        List<String> localCodes = getContext().getProgramStrategyService().getPrograms(StatusFilter.ALL).stream()
                .map(ProgramDTO::getCode).collect(Collectors.toList());
        ProgramSelectUI selectUI = new ProgramSelectUI(getUI(), null, StatusFilter.ACTIVE, localCodes, false, false);
        if (!selectUI.getHandler().showInDialog(getUI(), t("reefdb.synchro.import.programs.title"), programs)) {
            return false;
        }
        SynchroUIContext model = getModel();
        model.setProgramCodes(selectUI.getModel().getSelectedPrograms().stream().map(ProgramDTO::getCode).collect(Collectors.toList()));
        // Clears state from an earlier run so it is not reused. SynchroStopAction also needs a job
        // id, so it does nothing until startImport returns one.
        model.setJobId(null);
        model.setChanges(null);
        model.setData(null);
        // Enabled for the check; ImportSynchroStartAction disables it again for the next step.
        getUI().getStopButton().setEnabled(true);
        getHandler().startProgress(t("reefdb.synchro.import.check.message"));
        return true;
    }

    @Override
    public void doAction() throws Exception {
        SynchroService service = getContext().getSynchroService();
        SynchroUIContext model = getModel();
        model.setJobId(service.startImport(model.getProgramCodes(), SynchroUIHandler.toLocalDate(model.getImportDataStartDate()),
                SynchroUIHandler.toLocalDate(model.getImportDataEndDate())));
        // The status is read after followJob. Any status other than success, such as a stopped
        // job, leaves the changes null.
        getHandler().followJob();
        if (SynchroService.STATUS_SUCCESS.equals(model.getStatus())) {
            model.setChanges(service.getChanges(model.getJobId()));
        }
    }

    @Override
    public void postSuccessAction() {
        // Null changes mean the job did not end with success, so the stopped report is shown
        // instead of the start card.
        if (getModel().getChanges() == null) {
            getModel().setReport(t("reefdb.synchro.report.stopped"));
            getHandler().showCard(SynchroUIHandler.REPORT_CARD);
            return;
        }
        // The first number is count(null), the second the number of tables in the change set.
        getUI().getStartLabel().setText(t("reefdb.synchro.valid.start.changes", getHandler().count(null), getModel().getChanges().getTables().size())
                + " " + t("reefdb.synchro.valid.start.label"));
        getHandler().showCard(SynchroUIHandler.VALID_START_CARD);
    }

    @Override
    public void postFailedAction(Throwable error) {
        super.postFailedAction(error);
        // Going back to the date choice card lets the user start the check again.
        getHandler().showCard(SynchroUIHandler.DATE_CHOICE_CARD);
    }
}
