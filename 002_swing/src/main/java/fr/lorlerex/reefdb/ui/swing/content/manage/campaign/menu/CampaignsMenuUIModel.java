/*
 * Holds the campaigns menu's search criteria (a name and the start and end dates of the period)
 * and the campaigns found by the last search, all as bound properties. Each setter keeps the old
 * value, stores the new one, then fires a change under its PROPERTY_ constant, so listeners get
 * both values. The menu handler fills the results from the campaign service and sets the three
 * criteria back to null on clear.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Model of the campaigns search menu: the criteria (name, start and end dates of the searched
 * period) and the campaigns the last search found.
 */
public class CampaignsMenuUIModel extends AbstractReefDbUIModel {

    /**
     * Event names the setters below fire; a listener registers under these strings to follow one
     * property.
     */
    public static final String PROPERTY_NAME = "name";

    public static final String PROPERTY_START_DATE = "startDate";

    public static final String PROPERTY_END_DATE = "endDate";

    public static final String PROPERTY_RESULTS = "results";

    private String name;

    private LocalDate startDate;

    private LocalDate endDate;

    /**
     * Starts as an empty list, so reading the results before any search gives no campaigns instead
     * of null.
     */
    private List<CampaignDTO> results = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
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

    public List<CampaignDTO> getResults() {
        return results;
    }

    /**
     * Replaces the list rather than refilling it, so listeners receive the previous and the new
     * list as separate objects.
     */
    public void setResults(List<CampaignDTO> results) {
        List<CampaignDTO> oldValue = this.results;
        this.results = results;
        firePropertyChange(PROPERTY_RESULTS, oldValue, results);
    }
}
