package fr.lorlerex.reefdb.ui.swing;

import fr.lorlerex.reefdb.config.ReefDbConfiguration;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * The application context the screens and handlers share: the settings, the local store and the
 * main window.
 */
public class ReefDbUIContext {

    private final ReefDbConfiguration config;

    private final ReefDbDataStore dataStore;

    private ReefDbMainUI mainUI;

    /** The sampling operations chosen for the observation screen. */
    private final List<Integer> observationPrelevementsIds = new ArrayList<>();

    public ReefDbUIContext(ReefDbConfiguration config, ReefDbDataStore dataStore) {
        this.config = config;
        this.dataStore = dataStore;
    }

    public ReefDbConfiguration getConfig() {
        return config;
    }

    public ReefDbDataStore getDataStore() {
        return dataStore;
    }

    public ReefDbMainUI getMainUI() {
        return mainUI;
    }

    public void setMainUI(ReefDbMainUI mainUI) {
        this.mainUI = mainUI;
    }

    /** The window that owns the dialogs an action opens. */
    public Frame getExistingActionUI() {
        return mainUI;
    }

    public List<Integer> getObservationPrelevementsIds() {
        return observationPrelevementsIds;
    }

    public void clearObservationPrelevementsIds() {
        observationPrelevementsIds.clear();
    }
}
