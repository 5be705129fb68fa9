/*
 * Holds the settings and a single local store, and builds each service over that one store exactly
 * once, so every screen and handler given this object works through the same service instances.
 * The main window is not known at construction and is set later with setMainUI, so getMainUI and
 * getExistingActionUI return null until then. It also carries the observation screen's navigation
 * state: the chosen sampling operation ids, the current survey id and the ordered list of found
 * survey ids. Both lists are handed out as the live mutable objects, so a change made through one
 * caller is seen by all the others.
 */
package fr.lorlerex.reefdb.ui.swing;

import fr.lorlerex.reefdb.config.ReefDbConfiguration;
import fr.lorlerex.reefdb.service.CampaignService;
import fr.lorlerex.reefdb.service.ContextService;
import fr.lorlerex.reefdb.service.ExtractionService;
import fr.lorlerex.reefdb.service.ObservationService;
import fr.lorlerex.reefdb.service.ProgramStrategyService;
import fr.lorlerex.reefdb.service.ReefDbDataStore;
import fr.lorlerex.reefdb.service.ReferentialService;
import fr.lorlerex.reefdb.service.SynchroService;
import fr.lorlerex.reefdb.service.RuleService;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * The application context the screens and handlers share: the settings, the local store, its
 * services and the main window.
 */
public class ReefDbUIContext {

    private final ReefDbConfiguration config;

    private final ReefDbDataStore dataStore;

    private final ReferentialService referentialService;

    private final ProgramStrategyService programStrategyService;

    private final CampaignService campaignService;

    private final ContextService contextService;

    private final ObservationService observationService;

    private final SynchroService synchroService;

    private final ExtractionService extractionService;

    private final RuleService ruleService;

    /**
     * Null from construction until setMainUI is called; both getMainUI and getExistingActionUI
     * return this field.
     */
    private ReefDbMainUI mainUI;

    /** The sampling operations chosen for the observation screen. */
    private final List<Integer> observationPrelevementsIds = new ArrayList<>();

    /** The survey the observation screen shows. */
    private Integer observationSurveyId;

    /** The surveys found by the home screen, in their order: Save and next goes on to the next one. */
    private final List<Integer> observationSurveyIds = new ArrayList<>();

    /**
     * Every service gets the same dataStore. ReferentialService and ObservationService are created
     * before SynchroService, because SynchroService takes those two instances as arguments; moving
     * them below it would pass null.
     */
    public ReefDbUIContext(ReefDbConfiguration config, ReefDbDataStore dataStore) {
        this.config = config;
        this.dataStore = dataStore;
        this.referentialService = new ReferentialService(dataStore);
        this.programStrategyService = new ProgramStrategyService(dataStore);
        this.campaignService = new CampaignService(dataStore);
        this.contextService = new ContextService(dataStore);
        this.observationService = new ObservationService(dataStore);
        this.synchroService = new SynchroService(config, dataStore, referentialService, observationService);
        this.extractionService = new ExtractionService(dataStore);
        this.ruleService = new RuleService(dataStore);
    }

    public ReefDbConfiguration getConfig() {
        return config;
    }

    public ReefDbDataStore getDataStore() {
        return dataStore;
    }

    public ReferentialService getReferentialService() {
        return referentialService;
    }

    public ProgramStrategyService getProgramStrategyService() {
        return programStrategyService;
    }

    public CampaignService getCampaignService() {
        return campaignService;
    }

    public ContextService getContextService() {
        return contextService;
    }

    public ObservationService getObservationService() {
        return observationService;
    }

    public SynchroService getSynchroService() {
        return synchroService;
    }

    public ExtractionService getExtractionService() {
        return extractionService;
    }

    public RuleService getRuleService() {
        return ruleService;
    }

    public ReefDbMainUI getMainUI() {
        return mainUI;
    }

    public void setMainUI(ReefDbMainUI mainUI) {
        this.mainUI = mainUI;
    }

    /** The window that owns the dialogs an action opens. */
    public Frame getExistingActionUI() {
        // ReefDbMainUI extends JFrame, so the main window itself is returned as the owning Frame;
        // it is null until setMainUI has been called.
        return mainUI;
    }

    /**
     * Returns the field itself rather than a copy, so ids added by one screen are visible to the
     * next.
     */
    public List<Integer> getObservationPrelevementsIds() {
        return observationPrelevementsIds;
    }

    /**
     * Empties the shared list in place, so every holder of the list returned by
     * getObservationPrelevementsIds sees it empty.
     */
    public void clearObservationPrelevementsIds() {
        observationPrelevementsIds.clear();
    }

    /**
     * Null until setObservationSurveyId is first called.
     */
    public Integer getObservationSurveyId() {
        return observationSurveyId;
    }

    public void setObservationSurveyId(Integer observationSurveyId) {
        this.observationSurveyId = observationSurveyId;
    }

    /**
     * Returns the field itself; its order is the order in which Save and next walks the surveys.
     */
    public List<Integer> getObservationSurveyIds() {
        return observationSurveyIds;
    }
}
