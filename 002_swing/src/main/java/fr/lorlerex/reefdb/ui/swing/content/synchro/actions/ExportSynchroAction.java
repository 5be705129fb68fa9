/*
 * Offers the server's programs in a modal selection dialog with the export options shown, then
 * leaves the current screen. The dialog's model and the screen's class are kept in fields so that
 * the background step and the completion steps can read them. The number of surveys sent is also
 * kept for the final message. If the dialog is cancelled or the screen will not close,
 * prepareAction returns false and nothing is sent.
 */
package fr.lorlerex.reefdb.ui.swing.content.synchro.actions;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.synchro.program.ProgramSelectUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.program.ProgramSelectUIModel;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import static org.nuiton.i18n.I18n.t;

/**
 * Sends the local surveys to the synchronization server (the main window's Synchronization >
 * Export): the user chooses the programs, whether only the surveys not yet sent go, and their
 * dates; the shown screen is left first (it may ask to save) and opens again once they are sent,
 * shared.
 */
public class ExportSynchroAction extends AbstractReefDbAction<ReefDbUIContext, ReefDbMainUI, ReefDbMainUIHandler> {

    /**
     * Model of the selection dialog, read in doAction. It is set only after the dialog is
     * validated.
     */
    private ProgramSelectUIModel selection;

    /**
     * Class of the screen shown when the action starts, or HomeUI when none is shown. It is
     * reopened after the export, and also after a failure if the screen was already closed.
     */
    private Class<?> screenClass;

    /**
     * Count returned by exportSurveys, shown in the completion message.
     */
    private int exported;

    public ExportSynchroAction(ReefDbMainUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        List<ProgramDTO> programs = getContext().getSynchroService().getPrograms();
        // Codes of every local program, whatever its status, handed to the selection screen.
        List<String> localCodes = getContext().getProgramStrategyService().getPrograms(StatusFilter.ALL).stream()
                .map(ProgramDTO::getCode).collect(Collectors.toList());
        ProgramSelectUI selectUI = new ProgramSelectUI(getUI(), null, StatusFilter.ACTIVE, localCodes, true, false);
        if (!selectUI.getHandler().showInDialog(getUI(), t("reefdb.synchro.export.programs.title"), programs)) {
            return false;
        }
        selection = selectUI.getModel();
        JComponent screen = getHandler().getScreen();
        // With no screen shown, the home screen is the one reopened afterwards.
        screenClass = screen == null ? HomeUI.class : screen.getClass();
        // When closeScreen returns false the action ends here, before anything is sent.
        return getHandler().closeScreen();
    }

    @Override
    public void doAction() {
        // Passes the codes of the chosen programs, the dirty-only flag, the search date's id (null
        // when no criterion is chosen) and the two dates converted by
        // SynchroUIHandler.toLocalDate.
        exported = getContext().getSynchroService().exportSurveys(
                selection.getSelectedPrograms().stream().map(ProgramDTO::getCode).collect(Collectors.toList()), selection.isDirtyOnly(),
                selection.getSearchDate() == null ? null : selection.getSearchDate().getId(),
                SynchroUIHandler.toLocalDate(selection.getStartDate()), SynchroUIHandler.toLocalDate(selection.getEndDate()));
    }

    @Override
    public void postSuccessAction() {
        // Reopens the screen left in prepareAction, then reports how many surveys were sent.
        getHandler().changeScreen(screenClass);
        JOptionPane.showMessageDialog(getUI(), t("reefdb.synchro.export.done", exported), t("reefdb.synchro.export.title"),
                JOptionPane.INFORMATION_MESSAGE);
    }

    @Override
    public void postFailedAction(Throwable error) {
        super.postFailedAction(error);
        // screenClass stays null when the failure came before prepareAction stored it. The screen
        // is reopened only when none is shown, so a screen that never closed is not replaced.
        if (screenClass != null && getHandler().getScreen() == null) {
            getHandler().changeScreen(screenClass);
        }
    }
}
