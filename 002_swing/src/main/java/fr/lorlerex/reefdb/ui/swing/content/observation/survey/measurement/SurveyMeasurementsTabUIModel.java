/*
 * Holds the state of the survey measurements tab as bound properties: the selected taxon group and
 * taxon, and the models of its ungrouped and grouped tables. Each setter stores the new value
 * first and then fires a change event named by the matching PROPERTY_ constant, carrying the old
 * and new values. A listener that reads the getter during the event therefore already sees the new
 * value.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement;

import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.grouped.SurveyMeasurementsGroupedTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.ungrouped.SurveyMeasurementsUngroupedTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the survey measurements tab: the taxon group and taxon the grouped rows are filtered
 * by, and the models of its two tables, which make it modified and valid.
 */
public class SurveyMeasurementsTabUIModel extends AbstractReefDbUIModel {

    /**
     * These are the property names passed to firePropertyChange, so listeners must register under
     * these exact strings to hear about changes.
     */
    public static final String PROPERTY_TAXON_GROUP = "taxonGroup";

    public static final String PROPERTY_TAXON = "taxon";

    public static final String PROPERTY_UNGROUPED_TABLE_U_I_MODEL = "ungroupedTableUIModel";

    public static final String PROPERTY_GROUPED_TABLE_U_I_MODEL = "groupedTableUIModel";

    private TaxonGroupDTO taxonGroup;

    private TaxonDTO taxon;

    /**
     * Its setter replaces the model whole; the previous model is only passed as the event's old
     * value and is not detached here.
     */
    private SurveyMeasurementsUngroupedTableUIModel ungroupedTableUIModel;

    private SurveyMeasurementsGroupedTableUIModel groupedTableUIModel;

    public TaxonGroupDTO getTaxonGroup() {
        return taxonGroup;
    }

    /**
     * Accepts null, which is passed on in the event like any other value.
     */
    public void setTaxonGroup(TaxonGroupDTO taxonGroup) {
        TaxonGroupDTO oldValue = this.taxonGroup;
        this.taxonGroup = taxonGroup;
        firePropertyChange(PROPERTY_TAXON_GROUP, oldValue, taxonGroup);
    }

    public TaxonDTO getTaxon() {
        return taxon;
    }

    public void setTaxon(TaxonDTO taxon) {
        TaxonDTO oldValue = this.taxon;
        this.taxon = taxon;
        firePropertyChange(PROPERTY_TAXON, oldValue, taxon);
    }

    public SurveyMeasurementsUngroupedTableUIModel getUngroupedTableUIModel() {
        return ungroupedTableUIModel;
    }

    public void setUngroupedTableUIModel(SurveyMeasurementsUngroupedTableUIModel ungroupedTableUIModel) {
        SurveyMeasurementsUngroupedTableUIModel oldValue = this.ungroupedTableUIModel;
        this.ungroupedTableUIModel = ungroupedTableUIModel;
        firePropertyChange(PROPERTY_UNGROUPED_TABLE_U_I_MODEL, oldValue, ungroupedTableUIModel);
    }

    public SurveyMeasurementsGroupedTableUIModel getGroupedTableUIModel() {
        return groupedTableUIModel;
    }

    public void setGroupedTableUIModel(SurveyMeasurementsGroupedTableUIModel groupedTableUIModel) {
        SurveyMeasurementsGroupedTableUIModel oldValue = this.groupedTableUIModel;
        this.groupedTableUIModel = groupedTableUIModel;
        firePropertyChange(PROPERTY_GROUPED_TABLE_U_I_MODEL, oldValue, groupedTableUIModel);
    }
}
