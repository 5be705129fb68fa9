package fr.lorlerex.reefdb.ui.swing.content.synchro.actions;

import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUIHandler;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUI;
import fr.lorlerex.reefdb.ui.swing.content.synchro.SynchroUI;

import javax.swing.JComponent;

import static org.nuiton.i18n.I18n.t;

/**
 * Opens the import from the synchronization server (the main window's Synchronization > Import):
 * the shown screen is left first (it may ask to save), the import runs in its dialog, then the
 * screen opens again on the data as they are now.
 */
public class ImportSynchroAction extends AbstractReefDbAction<ReefDbUIContext, ReefDbMainUI, ReefDbMainUIHandler> {

    private Class<?> screenClass;

    public ImportSynchroAction(ReefDbMainUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        JComponent screen = getHandler().getScreen();
        // Remember the shown screen before leaving it; with none shown, the home screen opens
        // afterwards.
        screenClass = screen == null ? HomeUI.class : screen.getClass();
        // Returning false (the screen would not close) cancels the import before its dialog opens.
        return getHandler().closeScreen();
    }

    @Override
    public void doAction() {
        new SynchroUI(getUI()).getHandler().showInDialog(getUI(), t("reefdb.synchro.import.title"));
    }

    @Override
    public void postSuccessAction() {
        // Reopening builds the screen again, so it shows the data as the import left them.
        getHandler().changeScreen(screenClass);
    }
}
