package fr.lorlerex.reefdb.ui.swing.content.synchro.actions;

import fr.lorlerex.reefdb.service.SynchroService;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIContext;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.synchro.changes.duplicate.SynchroDuplicatesUI;

/**
 * Applies the received data to the local data, then shows the report. When incoming surveys
 * duplicate local ones, they are shown first: they are imported beside them, or nothing is.
 */
public class ImportSynchroApplyAction extends AbstractReefDbAction<SynchroUIContext, SynchroUI, SynchroUIHandler> {

    public ImportSynchroApplyAction(SynchroUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // No duplicates means no dialog: the apply runs straight away.
        if (getHandler().count(SynchroService.STRATEGY_DUPLICATE) == 0) {
            return true;
        }
        SynchroDuplicatesUI duplicatesUI = new SynchroDuplicatesUI(getUI());
        duplicatesUI.setLocationRelativeTo(getUI());
        // The dialog is application-modal, so this blocks until Import or Cancel disposes it.
        duplicatesUI.setVisible(true);
        // The flag starts false, so any way of leaving other than Import cancels the whole apply.
        return duplicatesUI.getModel().isConfirmed();
    }

    @Override
    public void doAction() {
        getContext().getSynchroService().apply(getModel().getChanges(), getModel().getData());
    }

    @Override
    public void postSuccessAction() {
        // The report is read only after apply has run, since it describes that run.
        getModel().setReport(getHandler().getReport());
        getHandler().showCard(SynchroUIHandler.REPORT_CARD);
    }
}
