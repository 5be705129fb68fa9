/*
 * Holds the selection dialog's state as bean properties. Each setter fires a property change with
 * the old and the new value, so that bound components and listeners follow it. The selected
 * programs start as an empty list, so the export and check actions can stream them without a null
 * check; setSelectedPrograms, however, stores whatever list it is given. Dirty-only defaults to
 * true, and the other options to false or null.
 */
package fr.lorlerex.reefdb.ui.swing.content.synchro.program;

import fr.lorlerex.reefdb.dto.SearchDateDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Model of the program selection: the chosen programs and, for an export, its options (only the
 * data changed since they were last sent, the photos, the date criterion of the data).
 */
public class ProgramSelectUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_SELECTED_PROGRAMS = "selectedPrograms";

    public static final String PROPERTY_ENABLE_PHOTO = "enablePhoto";

    public static final String PROPERTY_DIRTY_ONLY = "dirtyOnly";

    public static final String PROPERTY_SEARCH_DATE = "searchDate";

    public static final String PROPERTY_START_DATE = "startDate";

    public static final String PROPERTY_END_DATE = "endDate";

    /**
     * Replaced, not changed in place, by setSelectedPrograms; the handler passes it the filtered
     * list of chosen programs.
     */
    private List<ProgramDTO> selectedPrograms = new ArrayList<>();

    private boolean enablePhoto;

    /**
     * True by default: unless the user unticks it, an export sends only the changed data.
     */
    private boolean dirtyOnly = true;

    /**
     * Null means no date criterion; ExportSynchroAction then passes null instead of an id.
     */
    private SearchDateDTO searchDate;

    /**
     * java.util.Date values, null until set; the actions convert them with
     * SynchroUIHandler.toLocalDate.
     */
    private Date startDate;

    private Date endDate;

    public List<ProgramDTO> getSelectedPrograms() {
        return selectedPrograms;
    }

    public void setSelectedPrograms(List<ProgramDTO> selectedPrograms) {
        // The previous list is kept so that the change event carries both the old and the new
        // value.
        List<ProgramDTO> oldValue = this.selectedPrograms;
        this.selectedPrograms = selectedPrograms;
        firePropertyChange(PROPERTY_SELECTED_PROGRAMS, oldValue, selectedPrograms);
    }

    public boolean isEnablePhoto() {
        return enablePhoto;
    }

    public void setEnablePhoto(boolean enablePhoto) {
        boolean oldValue = this.enablePhoto;
        this.enablePhoto = enablePhoto;
        firePropertyChange(PROPERTY_ENABLE_PHOTO, oldValue, enablePhoto);
    }

    /** Whether only the data changed here since they were last sent go. */
    public boolean isDirtyOnly() {
        return dirtyOnly;
    }

    public void setDirtyOnly(boolean dirtyOnly) {
        boolean oldValue = this.dirtyOnly;
        this.dirtyOnly = dirtyOnly;
        firePropertyChange(PROPERTY_DIRTY_ONLY, oldValue, dirtyOnly);
    }

    public SearchDateDTO getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(SearchDateDTO searchDate) {
        SearchDateDTO oldValue = this.searchDate;
        this.searchDate = searchDate;
        firePropertyChange(PROPERTY_SEARCH_DATE, oldValue, searchDate);
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        Date oldValue = this.startDate;
        this.startDate = startDate;
        firePropertyChange(PROPERTY_START_DATE, oldValue, startDate);
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        Date oldValue = this.endDate;
        this.endDate = endDate;
        firePropertyChange(PROPERTY_END_DATE, oldValue, endDate);
    }
}
