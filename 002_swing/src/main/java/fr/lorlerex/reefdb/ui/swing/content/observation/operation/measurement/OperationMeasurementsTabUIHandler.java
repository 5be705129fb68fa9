package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement;

import fr.lorlerex.reefdb.dto.ErrorDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.service.RuleService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractGroupedMeasurementsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedRowModel;
import fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.ungrouped.OperationMeasurementsUngroupedRowModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the operation measurements tab: the sampling operations' own measurements (a row
 * for each operation, one value for each PMFM of the survey's program's strategy, at its location
 * and date, that is measured on operations and not grouped) and their grouped measurements (a row
 * for each individual of an operation, a column for each grouped PMFM), filtered by sampling
 * operation, taxon group and taxon. The operation chosen on the home screen is shown first. The
 * tables' changes are written into the operations on Save.
 */
public class OperationMeasurementsTabUIHandler extends AbstractReefDbUIHandler<OperationMeasurementsTabUIModel, OperationMeasurementsTabUI> {

    @Override
    public void beforeInit(OperationMeasurementsTabUI ui) {
        super.beforeInit(ui);
        // The model is set before init, so the UI's bindings find it.
        ui.setContextValue(new OperationMeasurementsTabUIModel());
    }

    @Override
    public void afterInit(OperationMeasurementsTabUI ui) {
        initUI(ui);
        OperationMeasurementsTabUIModel model = getModel();
        ObservationUIModel observation = ui.getContextValue(ObservationUIModel.class);
        // The table models are set before anything below reads them.
        model.setUngroupedTableUIModel(ui.getUngroupedTable().getModel());
        model.setGroupedTableUIModel(ui.getGroupedTable().getModel());
        for (AbstractReefDbUIModel tableModel : new AbstractReefDbUIModel[]{model.getUngroupedTableUIModel(), model.getGroupedTableUIModel()}) {
            // Any change in a table marks the tab modified.
            listenModelModify(tableModel);
            // A table's validity change reruns the tab's validator, so the tab's validity follows
            // its tables.
            tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());
        }
        // Also makes each table editable as the survey is.
        model.getUngroupedTableUIModel().setSurvey(observation);
        model.getGroupedTableUIModel().setSurvey(observation);

        List<SamplingOperationDTO> operations = observation.getSurvey().getSamplingOperations();
        ui.getSelectionPrelevementsCombo().setData(operations);
        ui.getSelectionGroupeTaxonCombo().setData(getContext().getReferentialService().getReferentials(TaxonGroupDTO.class, StatusFilter.ACTIVE));
        ui.getSelectionGroupeTaxonCombo().setActionEnabled(false);
        ui.getSelectionTaxonCombo().setData(getContext().getReferentialService().getReferentials(TaxonDTO.class, StatusFilter.ACTIVE));
        ui.getSelectionTaxonCombo().setActionEnabled(false);

        // Loading fires modify events through the listeners above; setModify(false) at the end
        // clears them.
        load(observation.getSurvey());
        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);

        // the operation chosen on the home screen
        List<Integer> chosen = getContext().getObservationPrelevementsIds();
        // Only the first chosen id is used. With no choice or no match, no filter is applied and
        // all rows are shown.
        operations.stream().filter(operation -> !chosen.isEmpty() && chosen.get(0).equals(operation.getId())).findFirst().ifPresent(operation -> {
            model.setSampling(operation);
            doSearch();
        });
        // Loading and the first search are not edits by the user.
        model.setModify(false);
    }

    public SwingValidator<OperationMeasurementsTabUIModel> getValidator() {
        return getUI().getValidator();
    }

    /** Shows the operations' measurements in the tables. */
    private void load(SurveyDTO survey) {
        // The last three lists are index-aligned: individual i, its measurements and its
        // operation.
        List<List<MeasurementDTO>> ungrouped = new ArrayList<>();
        List<MeasurementDTO> individuals = new ArrayList<>();
        List<List<MeasurementDTO>> individualMeasurements = new ArrayList<>();
        List<SamplingOperationDTO> individualOperations = new ArrayList<>();
        for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
            List<MeasurementDTO> own = new ArrayList<>();
            if (operation.getMeasurements() != null) {
                // Measurements with an individual id belong to the grouped table. An operation
                // without measurements still gets an empty row.
                operation.getMeasurements().stream().filter(measurement -> measurement.getIndividualId() == null).forEach(own::add);
            }
            ungrouped.add(own);
            for (Map.Entry<Integer, List<MeasurementDTO>> individual : AbstractGroupedMeasurementsTableUIModel.groupByIndividual(operation.getMeasurements()).entrySet()) {
                // The individual's bean is built from its first measurement.
                individuals.add(AbstractGroupedMeasurementsTableUIModel.newIndividual(individual.getValue().get(0)));
                individualMeasurements.add(individual.getValue());
                individualOperations.add(operation);
            }
        }
        getModel().getUngroupedTableUIModel().setRows(survey.getSamplingOperations(), ungrouped);
        getModel().getGroupedTableUIModel().setRows(individuals, individualMeasurements);
        // Relies on setRows giving the rows in the order of the individuals. Each row is validated
        // again once it has its operation, which is required.
        for (int i = 0; i < individualOperations.size(); i++) {
            OperationMeasurementsGroupedRowModel row = getModel().getGroupedTableUIModel().getRows().get(i);
            row.setSamplingOperation(individualOperations.get(i));
            getModel().getGroupedTableUIModel().validate(row);
        }
        loadPmfms(survey);
    }

    /**
     * Shows a column for each PMFM of the survey's program's strategy at its location and date
     * (those measured on sampling operations), and for each other PMFM the operations have a value
     * of.
     */
    public void loadPmfms(SurveyDTO survey) {
        List<PmfmStrategyDTO> strategies = getContext().getProgramStrategyService().getPmfmStrategies(survey.getProgram(), survey.getLocation(), survey.getDate());
        // One strategy query serves both tables, split by isGrouping. Strategies not measured on
        // operations are in neither.
        getUI().getUngroupedTable().getHandler().setPmfms(strategies, strategy -> strategy.isSampling() && !strategy.isGrouping());
        getUI().getGroupedTable().getHandler().setPmfms(strategies, strategy -> strategy.isSampling() && strategy.isGrouping());
    }

    /**
     * Shows only the rows of the chosen sampling operation, and the grouped rows of the chosen
     * taxon group and taxon; new grouped rows are of the chosen operation.
     */
    public void doSearch() {
        SamplingOperationDTO operation = getModel().getSampling();
        TaxonGroupDTO taxonGroup = getModel().getTaxonGroup();
        TaxonDTO taxon = getModel().getTaxon();
        // New grouped rows get the chosen operation, or none when it is null.
        getModel().getGroupedTableUIModel().setSamplingOperation(operation);
        // Compared by identity: an ungrouped row's bean is the operation itself.
        getUI().getUngroupedTable().getHandler().filter(row -> operation == null || operation == row.getBean());
        // Taxon groups and taxa are compared by id. Rows without one are hidden when one is
        // chosen.
        getUI().getGroupedTable().getHandler().filter(row -> (operation == null || operation == row.getSamplingOperation())
                && (taxonGroup == null || row.getBean().getTaxonGroup() != null && taxonGroup.getId().equals(row.getBean().getTaxonGroup().getId()))
                && (taxon == null || row.getBean().getTaxon() != null && taxon.getId().equals(row.getBean().getTaxon().getId())));
    }

    /** Empties the sampling operation, taxon group and taxon, and shows all the rows. */
    public void clearSearch() {
        getModel().setSampling(null);
        getModel().setTaxonGroup(null);
        getModel().setTaxon(null);
        getModel().getGroupedTableUIModel().setSamplingOperation(null);
        // A null filter shows all the rows.
        getUI().getUngroupedTable().getHandler().filter(null);
        getUI().getGroupedTable().getHandler().filter(null);
    }

    /** Writes the values of the tables into the operations' measurements (to control them, and before a save once the edits are stopped). */
    public void writeMeasurements(SurveyDTO survey) {
        for (OperationMeasurementsUngroupedRowModel row : getModel().getUngroupedTableUIModel().getRows()) {
            SamplingOperationDTO operation = row.getBean();
            // Copied so that addAll leaves the row's list unchanged. The objects themselves go in,
            // so holds can match control errors by identity.
            List<MeasurementDTO> measurements = new ArrayList<>(row.getValuedMeasurements());
            // The individuals of this operation, matched by identity.
            measurements.addAll(getModel().getGroupedTableUIModel().getIndividualMeasurements(individual -> individual.getSamplingOperation() == operation));
            // Replaces all of the operation's measurements. Every operation has a row, since
            // setRows was given all of them.
            operation.setMeasurements(measurements);
        }
    }

    /**
     * Shows on the row of each operation the messages of the control rules the operation fails
     * (but those of its individuals' values), and on the rows of its individuals those their
     * measurements fail.
     */
    public void showControlErrors(List<ErrorDTO> errors) {
        // Control error paths index operations by their position in this list.
        List<SamplingOperationDTO> operations = getModel().getUngroupedTableUIModel().getSurvey().getSurvey().getSamplingOperations();
        for (OperationMeasurementsUngroupedRowModel row : getModel().getUngroupedTableUIModel().getRows()) {
            // Example: the operation at index 1 gets the survey's operations property name
            // followed by "[1]."
            String path = SurveyDTO.PROPERTY_SAMPLING_OPERATIONS + "[" + operations.indexOf(row.getBean()) + "].";
            String measurements = path + RuleService.FEATURE_MEASUREMENTS;
            // Keeps the operation's errors but, among its measurement errors, only those of the
            // row's own measurements; the others belong to individuals. This relies on
            // writeMeasurements having run before the control.
            row.setControlErrors(errors.stream().filter(error -> error.getPropertyName().startsWith(path)
                    && (!error.getPropertyName().startsWith(measurements + "[") || row.holds(error, measurements, row.getBean().getMeasurements())))
                    .collect(Collectors.toList()));
        }
        for (OperationMeasurementsGroupedRowModel row : getModel().getGroupedTableUIModel().getRows()) {
            String path = SurveyDTO.PROPERTY_SAMPLING_OPERATIONS + "[" + operations.indexOf(row.getSamplingOperation()) + "]." + RuleService.FEATURE_MEASUREMENTS;
            // A grouped row keeps only the errors of its own measurements within its operation's
            // list.
            row.setControlErrors(errors.stream().filter(error -> row.holds(error, path, row.getSamplingOperation().getMeasurements())).collect(Collectors.toList()));
        }
        // No table event is fired for control errors, so the tables are repainted.
        getUI().getUngroupedTable().repaint();
        getUI().getGroupedTable().repaint();
    }

    /** After a save: nothing is modified any more. */
    public void clearModify() {
        // The tables are cleared first, since their modify events reach the tab through the
        // listeners; the tab is cleared last.
        getModel().getUngroupedTableUIModel().clearModify();
        getModel().getGroupedTableUIModel().clearModify();
        getModel().setModify(false);
    }
}
