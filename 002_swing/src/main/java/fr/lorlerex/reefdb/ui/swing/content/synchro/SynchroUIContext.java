package fr.lorlerex.reefdb.ui.swing.content.synchro;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.system.synchronization.SynchroChangesDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Model of the import panel: the dates of the data to import and the chosen programs, the
 * server's job (its status, progress and message), the change set it prepared with the data
 * received, and the report of the import.
 */
public class SynchroUIContext extends AbstractReefDbUIModel {

    public static final String PROPERTY_IMPORT_DATA_START_DATE = "importDataStartDate";

    public static final String PROPERTY_IMPORT_DATA_END_DATE = "importDataEndDate";

    public static final String PROPERTY_PROGRAM_CODES = "programCodes";

    public static final String PROPERTY_JOB_ID = "jobId";

    public static final String PROPERTY_STATUS = "status";

    public static final String PROPERTY_PROGRESS = "progress";

    public static final String PROPERTY_MESSAGE = "message";

    public static final String PROPERTY_CHANGES = "changes";

    public static final String PROPERTY_DATA = "data";

    public static final String PROPERTY_REPORT = "report";

    /**
     * The start and end dates may be null; clearDataDates sets both to null.
     */
    private Date importDataStartDate;

    private Date importDataEndDate;

    /**
     * Starts empty rather than null, so callers can add codes at once; setProgramCodes can still
     * replace it with null.
     */
    private List<String> programCodes = new ArrayList<>();

    private String jobId;

    /**
     * Null before any job, in which case the handler shows an empty status text.
     */
    private String status;

    /**
     * Kept between 0 and 100 to match the progress bar, whose maximum the handler sets to 100.
     */
    private int progress;

    private String message;

    private SynchroChangesDTO changes;

    /**
     * Keyed by table name.
     */
    private Map<String, List<ReefDbBean>> data;

    /**
     * The handler copies each new value into the report pane.
     */
    private String report;

    public Date getImportDataStartDate() {
        return importDataStartDate;
    }

    public void setImportDataStartDate(Date importDataStartDate) {
        Date oldValue = this.importDataStartDate;
        this.importDataStartDate = importDataStartDate;
        firePropertyChange(PROPERTY_IMPORT_DATA_START_DATE, oldValue, importDataStartDate);
    }

    public Date getImportDataEndDate() {
        return importDataEndDate;
    }

    public void setImportDataEndDate(Date importDataEndDate) {
        Date oldValue = this.importDataEndDate;
        this.importDataEndDate = importDataEndDate;
        firePropertyChange(PROPERTY_IMPORT_DATA_END_DATE, oldValue, importDataEndDate);
    }

    /** The codes of the programs whose data are imported. */
    public List<String> getProgramCodes() {
        return programCodes;
    }

    public void setProgramCodes(List<String> programCodes) {
        // The list is replaced, not copied: the caller's list becomes the model's own.
        List<String> oldValue = this.programCodes;
        this.programCodes = programCodes;
        firePropertyChange(PROPERTY_PROGRAM_CODES, oldValue, programCodes);
    }

    /** The id of the server's job that prepares the change set. */
    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        String oldValue = this.jobId;
        this.jobId = jobId;
        firePropertyChange(PROPERTY_JOB_ID, oldValue, jobId);
    }

    /** The status of the job (see {@code SynchroService.STATUS_...}). */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        String oldValue = this.status;
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    /** The progress of the job, from 0 to 100. */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        int oldValue = this.progress;
        this.progress = progress;
        // Status, progress and message changes each make the handler queue a refresh of the
        // progress display.
        firePropertyChange(PROPERTY_PROGRESS, oldValue, progress);
    }

    /** What the job is doing. */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        String oldValue = this.message;
        this.message = message;
        firePropertyChange(PROPERTY_MESSAGE, oldValue, message);
    }

    /** The change set: the rows of each table, with the strategy of their import once compared. */
    public SynchroChangesDTO getChanges() {
        return changes;
    }

    public void setChanges(SynchroChangesDTO changes) {
        SynchroChangesDTO oldValue = this.changes;
        this.changes = changes;
        firePropertyChange(PROPERTY_CHANGES, oldValue, changes);
    }

    /** The beans of the change set received, by table. */
    public Map<String, List<ReefDbBean>> getData() {
        return data;
    }

    public void setData(Map<String, List<ReefDbBean>> data) {
        Map<String, List<ReefDbBean>> oldValue = this.data;
        this.data = data;
        firePropertyChange(PROPERTY_DATA, oldValue, data);
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        String oldValue = this.report;
        this.report = report;
        firePropertyChange(PROPERTY_REPORT, oldValue, report);
    }
}
