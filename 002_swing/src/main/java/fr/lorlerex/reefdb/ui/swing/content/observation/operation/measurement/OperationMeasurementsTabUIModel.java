/*
 * Holds the choices the operation measurements tab filters its rows by, and the models of its
 * ungrouped and grouped tables; each setter keeps the old value and fires a property change under
 * its constant's name. The tab handler sets both table models during its init, reads the three
 * filters when it searches, and sets them back to null when the search is cleared.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.ungrouped.OperationMeasurementsUngroupedTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the operation measurements tab: the sampling operation, taxon group and taxon the rows
 * are filtered by, and the models of its two tables, which make it modified and valid.
 */
public class OperationMeasurementsTabUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_SAMPLING = "sampling";

    public static final String PROPERTY_TAXON_GROUP = "taxonGroup";

    public static final String PROPERTY_TAXON = "taxon";

    public static final String PROPERTY_UNGROUPED_TABLE_U_I_MODEL = "ungroupedTableUIModel";

    public static final String PROPERTY_GROUPED_TABLE_U_I_MODEL = "groupedTableUIModel";

    /**
     * Null shows the rows of every operation; otherwise rows are matched by identity, so this must
     * be the very operation instance the survey holds, not a copy.
     */
    private SamplingOperationDTO sampling;

    /**
     * Compared with each grouped row's taxon group by id; null applies no taxon group filter, and
     * the same holds for the taxon.
     */
    private TaxonGroupDTO taxonGroup;

    private TaxonDTO taxon;

    /**
     * Null until the handler's init takes it from the tab's table, before it gives the table the
     * survey and loads the rows.
     */
    private OperationMeasurementsUngroupedTableUIModel ungroupedTableUIModel;

    private OperationMeasurementsGroupedTableUIModel groupedTableUIModel;

    public SamplingOperationDTO getSampling() {
        return sampling;
    }

    /**
     * Setting the value does not refilter the tables; the handler runs its search afterwards, as
     * it does for the operation chosen on the home screen.
     */
    public void setSampling(SamplingOperationDTO sampling) {
        SamplingOperationDTO oldValue = this.sampling;
        this.sampling = sampling;
        firePropertyChange(PROPERTY_SAMPLING, oldValue, sampling);
    }

    public TaxonGroupDTO getTaxonGroup() {
        return taxonGroup;
    }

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

    public OperationMeasurementsUngroupedTableUIModel getUngroupedTableUIModel() {
        return ungroupedTableUIModel;
    }

    public void setUngroupedTableUIModel(OperationMeasurementsUngroupedTableUIModel ungroupedTableUIModel) {
        OperationMeasurementsUngroupedTableUIModel oldValue = this.ungroupedTableUIModel;
        this.ungroupedTableUIModel = ungroupedTableUIModel;
        firePropertyChange(PROPERTY_UNGROUPED_TABLE_U_I_MODEL, oldValue, ungroupedTableUIModel);
    }

    public OperationMeasurementsGroupedTableUIModel getGroupedTableUIModel() {
        return groupedTableUIModel;
    }

    public void setGroupedTableUIModel(OperationMeasurementsGroupedTableUIModel groupedTableUIModel) {
        OperationMeasurementsGroupedTableUIModel oldValue = this.groupedTableUIModel;
        this.groupedTableUIModel = groupedTableUIModel;
        firePropertyChange(PROPERTY_GROUPED_TABLE_U_I_MODEL, oldValue, groupedTableUIModel);
    }
}
