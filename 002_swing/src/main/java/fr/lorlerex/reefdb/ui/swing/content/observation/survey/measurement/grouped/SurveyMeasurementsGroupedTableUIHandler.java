/*
 * Sets up a survey's grouped measurements table. Before the UI's components exist, it puts a fresh
 * table model into the UI's context; once they exist, it initialises the UI and then the table
 * with its blocking layer. It also supplies the fixed columns shown before the measurement
 * columns, and new models for multi-row editing.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.grouped;

import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractGroupedMeasurementsTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the survey's grouped measurements table: each row's taxon group and taxon, a
 * column for each grouped PMFM of the survey, then the row's comment.
 */
public class SurveyMeasurementsGroupedTableUIHandler extends AbstractGroupedMeasurementsTableUIHandler<SurveyMeasurementsGroupedRowModel,
        SurveyMeasurementsGroupedTableUIModel, SurveyMeasurementsGroupedTableUI> {

    @Override
    public void beforeInit(SurveyMeasurementsGroupedTableUI ui) {
        // The parent's set-up runs before this handler registers its own model.
        super.beforeInit(ui);
        ui.setContextValue(new SurveyMeasurementsGroupedTableUIModel());
    }

    @Override
    public void afterInit(SurveyMeasurementsGroupedTableUI ui) {
        initUI(ui);
        // Runs after initUI, on the table and block layer that the UI has built by then.
        initTable(ui.getSurveyGroupedMeasurementTable(), ui.getTableBlockLayer());
    }

    @Override
    protected List<ReefDbColumn> getRowColumns() {
        // Fixes the two leading columns in this order: taxon group, then taxon, typed as
        // TaxonGroupDTO and TaxonDTO.
        return Arrays.asList(
                new ReefDbColumn(MeasurementDTO.PROPERTY_TAXON_GROUP, "reefdb.property.taxonGroup", TaxonGroupDTO.class, false),
                new ReefDbColumn(MeasurementDTO.PROPERTY_TAXON, "reefdb.property.taxon", TaxonDTO.class, false));
    }

    @Override
    protected SurveyMeasurementsGroupedTableUIModel newMultiEditModel() {
        // Returns a new, unshared model on each call.
        return new SurveyMeasurementsGroupedTableUIModel();
    }
}
