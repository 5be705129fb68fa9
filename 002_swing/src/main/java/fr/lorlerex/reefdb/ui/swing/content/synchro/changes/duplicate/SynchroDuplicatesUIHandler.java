package fr.lorlerex.reefdb.ui.swing.content.synchro.changes.duplicate;

import fr.lorlerex.reefdb.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.reefdb.service.SynchroService;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUIContext;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.Dialog;
import java.util.Arrays;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Controller of the duplicates dialog (modal): it shows how many incoming surveys duplicate local
 * ones (their list on demand) and how many changed here are left as they are; Import confirms the
 * import of the duplicates, Cancel does not.
 */
public class SynchroDuplicatesUIHandler extends AbstractReefDbTableUIHandler<SynchroRowDTO, SynchroDuplicatesRowModel, SynchroDuplicatesUIModel, SynchroDuplicatesUI> {

    @Override
    public void beforeInit(SynchroDuplicatesUI ui) {
        super.beforeInit(ui);
        // The model must be in the context before the components are built, since they read it
        // from there.
        ui.setContextValue(new SynchroDuplicatesUIModel());
    }

    @Override
    public void afterInit(SynchroDuplicatesUI ui) {
        initUI(ui);
        initTable(ui.getTable(), null);
        // The change set comes from the SynchroUIContext reachable through this dialog's context.
        SynchroUIContext synchroModel = ui.getContextValue(SynchroUIContext.class);
        List<SynchroRowDTO> duplicates = SynchroService.getRows(synchroModel.getChanges(), SynchroService.STRATEGY_DUPLICATE);
        getModel().setBeans(duplicates);
        ui.getChangesLabel().setText(t("reefdb.synchro.duplicates.changes", duplicates.size()));
        int skipped = SynchroService.getRows(synchroModel.getChanges(), SynchroService.STRATEGY_SKIP).size();
        ui.getIgnoreLabel().setText(t("reefdb.synchro.duplicates.ignore", skipped));
        ui.getIgnoreHelpLabel().setText(t("reefdb.synchro.duplicates.ignore.help"));
        // The panel about rows changed here is hidden when no row is skipped.
        ui.getIgnorePanel().setVisible(skipped > 0);
        // Application-modal, so setVisible(true) in ImportSynchroApplyAction blocks until confirm
        // or cancel disposes the dialog.
        ui.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        ui.pack();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(new ReefDbColumn(SynchroRowDTO.PROPERTY_NAME, "reefdb.property.name", String.class, false));
    }

    /** Shows or hides the list of the duplicates. */
    public void showDuplicates() {
        getUI().getTablePanel().setVisible(!getUI().getTablePanel().isVisible());
        // Pack again so the dialog resizes to the table being shown or hidden.
        getUI().pack();
    }

    /** Imports the duplicates beside the local data. */
    public void confirm() {
        // Set the flag before dispose, since the blocked caller reads it as soon as the dialog
        // closes.
        getModel().setConfirmed(true);
        getUI().dispose();
    }

    /** Imports nothing. */
    public void cancel() {
        getModel().setConfirmed(false);
        getUI().dispose();
    }
}
