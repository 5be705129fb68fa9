/*
 * Bean of the home screen whose setters each store the value and then fire a property change,
 * named by the matching PROPERTY_ constant, with the old and new values. The handler listens to
 * context to reload the narrowed lists, sets the three filtered flags from load and unfilter,
 * copies controlValid from the surveys table model, and hands over both table models at startup.
 * ClearAction nulls the search criteria through these setters but leaves the context, flags and
 * table models untouched.
 */
package fr.lorlerex.reefdb.ui.swing.content.home;

import fr.lorlerex.reefdb.dto.SearchDateDTO;
import fr.lorlerex.reefdb.dto.StateDTO;
import fr.lorlerex.reefdb.dto.SynchronizationStatusDTO;
import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.home.operation.OperationsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.home.survey.SurveysTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.time.LocalDate;

/**
 * Model of the home screen: the working context, the search criteria, whether the campaign,
 * program and location lists are narrowed by the context's filters, and the models of the
 * surveys and operations tables.
 */
public class HomeUIModel extends AbstractReefDbUIModel {
    /**
     * Listeners subscribe by these strings; the handler uses PROPERTY_CONTEXT to reload the
     * narrowed campaign, program and location lists on each context change.
     */
    public static final String PROPERTY_CONTEXT = "context";
    public static final String PROPERTY_CAMPAIGN = "campaign";
    public static final String PROPERTY_PROGRAM = "program";
    public static final String PROPERTY_LOCATION = "location";
    public static final String PROPERTY_STATE = "state";
    public static final String PROPERTY_SHARE = "share";
    public static final String PROPERTY_COMMENT = "comment";
    public static final String PROPERTY_SEARCH_DATE = "searchDate";
    public static final String PROPERTY_START_DATE = "startDate";
    public static final String PROPERTY_END_DATE = "endDate";
    public static final String PROPERTY_CAMPAIGNS_FILTERED = "campaignsFiltered";
    public static final String PROPERTY_PROGRAMS_FILTERED = "programsFiltered";
    public static final String PROPERTY_LOCATIONS_FILTERED = "locationsFiltered";
    public static final String PROPERTY_CONTROL_VALID = "controlValid";
    public static final String PROPERTY_SURVEYS_TABLE_U_I_MODEL = "surveysTableUIModel";
    public static final String PROPERTY_OPERATIONS_TABLE_U_I_MODEL = "operationsTableUIModel";

    /**
     * The working context whose filters load reads through getContext to narrow the three lists.
     */
    private ContextDTO context;

    /**
     * The search criteria from here to endDate are null when unset, which is also the value
     * ClearAction restores.
     */
    private CampaignDTO campaign;

    private ProgramDTO program;

    private LocationDTO location;

    private StateDTO state;

    private SynchronizationStatusDTO share;

    private String comment;

    /**
     * The date criterion spans searchDate and the two LocalDate bounds below; ClearAction resets
     * all three together.
     */
    private SearchDateDTO searchDate;

    private LocalDate startDate;

    private LocalDate endDate;

    /**
     * True while the campaign combo shows only what the context's filter keeps: load sets it from
     * whether such a filter exists, unfilter sets it false; it starts false.
     */
    private boolean campaignsFiltered;

    private boolean programsFiltered;

    private boolean locationsFiltered;

    /**
     * Copy of the surveys table model's control result, written by the handler at startup and on
     * each change of that result.
     */
    private boolean controlValid;

    /**
     * The surveys table's own model instance, not a copy, so changes made through the table and
     * through this field reach the same object.
     */
    private SurveysTableUIModel surveysTableUIModel;

    private OperationsTableUIModel operationsTableUIModel;

    public ContextDTO getContext() {
        return context;
    }

    public void setContext(ContextDTO context) {
        ContextDTO oldValue = this.context;
        // The field is assigned before the event fires, so the handler's reload, which reads
        // getContext inside load, sees the new context.
        this.context = context;
        firePropertyChange(PROPERTY_CONTEXT, oldValue, context);
    }

    public CampaignDTO getCampaign() {
        return campaign;
    }

    public void setCampaign(CampaignDTO campaign) {
        CampaignDTO oldValue = this.campaign;
        this.campaign = campaign;
        firePropertyChange(PROPERTY_CAMPAIGN, oldValue, campaign);
    }

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }

    public LocationDTO getLocation() {
        return location;
    }

    public void setLocation(LocationDTO location) {
        LocationDTO oldValue = this.location;
        this.location = location;
        firePropertyChange(PROPERTY_LOCATION, oldValue, location);
    }

    public StateDTO getState() {
        return state;
    }

    public void setState(StateDTO state) {
        StateDTO oldValue = this.state;
        this.state = state;
        firePropertyChange(PROPERTY_STATE, oldValue, state);
    }

    public SynchronizationStatusDTO getShare() {
        return share;
    }

    public void setShare(SynchronizationStatusDTO share) {
        SynchronizationStatusDTO oldValue = this.share;
        this.share = share;
        firePropertyChange(PROPERTY_SHARE, oldValue, share);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        String oldValue = this.comment;
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    public SearchDateDTO getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(SearchDateDTO searchDate) {
        SearchDateDTO oldValue = this.searchDate;
        this.searchDate = searchDate;
        firePropertyChange(PROPERTY_SEARCH_DATE, oldValue, searchDate);
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        LocalDate oldValue = this.startDate;
        this.startDate = startDate;
        firePropertyChange(PROPERTY_START_DATE, oldValue, startDate);
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public void setEndDate(LocalDate endDate) {
        LocalDate oldValue = this.endDate;
        this.endDate = endDate;
        firePropertyChange(PROPERTY_END_DATE, oldValue, endDate);
    }

    public boolean isCampaignsFiltered() {
        return campaignsFiltered;
    }

    public void setCampaignsFiltered(boolean campaignsFiltered) {
        boolean oldValue = this.campaignsFiltered;
        this.campaignsFiltered = campaignsFiltered;
        // The old value is captured first so the event can carry both states; the other flag
        // setters follow the same order.
        firePropertyChange(PROPERTY_CAMPAIGNS_FILTERED, oldValue, campaignsFiltered);
    }

    public boolean isProgramsFiltered() {
        return programsFiltered;
    }

    public void setProgramsFiltered(boolean programsFiltered) {
        boolean oldValue = this.programsFiltered;
        this.programsFiltered = programsFiltered;
        firePropertyChange(PROPERTY_PROGRAMS_FILTERED, oldValue, programsFiltered);
    }

    public boolean isLocationsFiltered() {
        return locationsFiltered;
    }

    public void setLocationsFiltered(boolean locationsFiltered) {
        boolean oldValue = this.locationsFiltered;
        this.locationsFiltered = locationsFiltered;
        firePropertyChange(PROPERTY_LOCATIONS_FILTERED, oldValue, locationsFiltered);
    }

    public boolean isControlValid() {
        return controlValid;
    }

    public void setControlValid(boolean controlValid) {
        boolean oldValue = this.controlValid;
        this.controlValid = controlValid;
        // Called by the handler with the surveys table's value, both at startup and from its
        // change listener.
        firePropertyChange(PROPERTY_CONTROL_VALID, oldValue, controlValid);
    }

    public SurveysTableUIModel getSurveysTableUIModel() {
        return surveysTableUIModel;
    }

    /**
     * Called once in afterInit, before the handler attaches its listeners to the table model, so
     * those listeners sit on the instance stored here.
     */
    public void setSurveysTableUIModel(SurveysTableUIModel surveysTableUIModel) {
        SurveysTableUIModel oldValue = this.surveysTableUIModel;
        this.surveysTableUIModel = surveysTableUIModel;
        firePropertyChange(PROPERTY_SURVEYS_TABLE_U_I_MODEL, oldValue, surveysTableUIModel);
    }

    public OperationsTableUIModel getOperationsTableUIModel() {
        return operationsTableUIModel;
    }

    /**
     * Set in afterInit next to the surveys model; its survey is then driven by the surveys
     * selection listener, and its validity events revalidate that survey.
     */
    public void setOperationsTableUIModel(OperationsTableUIModel operationsTableUIModel) {
        OperationsTableUIModel oldValue = this.operationsTableUIModel;
        this.operationsTableUIModel = operationsTableUIModel;
        firePropertyChange(PROPERTY_OPERATIONS_TABLE_U_I_MODEL, oldValue, operationsTableUIModel);
    }
}
