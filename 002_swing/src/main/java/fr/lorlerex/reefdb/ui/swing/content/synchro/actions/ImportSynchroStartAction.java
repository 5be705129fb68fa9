/*
 * Second step of the import. With the stop button disabled, it fetches in the background the data
 * of the job checked earlier, compares them with the change set, then stores the data and a
 * success status in the shared model. The job id and the changes must already have been set by
 * ImportSynchroCheckAction. On completion the apply card shows the counts per strategy; a failure
 * returns to the date choice card.
 */
package fr.lorlerex.reefdb.ui.swing.content.synchro.actions;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.service.SynchroService;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIContext;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIHandler;

import java.util.List;
import java.util.Map;

import static org.nuiton.i18n.I18n.t;

/**
 * Starts the import: receives the data of the change set from the server and compares them with
 * the local data (what is new, known, changed here, or duplicates a local survey), then offers
 * to apply them.
 */
public class ImportSynchroStartAction extends AbstractReefDbAction<SynchroUIContext, SynchroUI, SynchroUIHandler> {

    public ImportSynchroStartAction(SynchroUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getUI().getStopButton().setEnabled(false);
        getHandler().startProgress(t("reefdb.synchro.import.receive.message"));
        return true;
    }

    @Override
    public void doAction() {
        SynchroService service = getContext().getSynchroService();
        SynchroUIContext model = getModel();
        Map<String, List<ReefDbBean>> data = service.getData(model.getJobId());
        // Progress 50 marks the end of the fetch and 100 the end of the comparison.
        model.setProgress(50);
        model.setMessage(t("reefdb.synchro.import.compare.message"));
        service.compare(model.getChanges(), data);
        // The data are stored only after the comparison, so a failing compare leaves the model's
        // data null, as the check step had set it.
        model.setData(data);
        model.setProgress(100);
        model.setStatus(SynchroService.STATUS_SUCCESS);
    }

    @Override
    public void postSuccessAction() {
        // Counts of insert, update, duplicate and skip rows, in that order, fill the apply
        // message.
        getUI().getApplyLabel().setText(t("reefdb.synchro.valid.apply.changes", getHandler().count(SynchroService.STRATEGY_INSERT),
                getHandler().count(SynchroService.STRATEGY_UPDATE), getHandler().count(SynchroService.STRATEGY_DUPLICATE),
                getHandler().count(SynchroService.STRATEGY_SKIP)) + " " + t("reefdb.synchro.valid.apply.label"));
        getHandler().showCard(SynchroUIHandler.VALID_APPLY_CARD);
    }

    @Override
    public void postFailedAction(Throwable error) {
        super.postFailedAction(error);
        getHandler().showCard(SynchroUIHandler.DATE_CHOICE_CARD);
    }
}
