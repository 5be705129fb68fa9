/*
 * Asks the synchronization service to stop the model's job, but only when a job id is known and
 * the model's status is running.
 */
package fr.lorlerex.reefdb.ui.swing.content.synchro.actions;

import fr.lorlerex.reefdb.service.SynchroService;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIContext;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIHandler;

/**
 * Stops the server's running job; the check that follows it then ends on the report.
 */
public class SynchroStopAction extends AbstractReefDbAction<SynchroUIContext, SynchroUI, SynchroUIHandler> {

    public SynchroStopAction(SynchroUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Returning false skips doAction, so nothing is sent to the server when there is no job
        // yet or the job has already ended.
        return getModel().getJobId() != null && SynchroService.STATUS_RUNNING.equals(getModel().getStatus());
    }

    @Override
    public void doAction() {
        getContext().getSynchroService().stop(getModel().getJobId());
    }
}
