package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement;

import fr.lorlerex.reefdb.dto.ErrorDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.service.RuleService;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractGroupedMeasurementsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jaxx.runtime.validator.swing.SwingValidator;

/**
 * Controller of the survey measurements tab: the survey's own measurements (one value for each
 * PMFM of its program's strategy, at its location and date, that is measured on surveys and not
 * grouped) and its grouped measurements (a row for each individual, a column for each grouped
 * PMFM), filtered by taxon group and taxon. The tables' changes are written into the survey on
 * Save.
 */
public class SurveyMeasurementsTabUIHandler extends AbstractReefDbUIHandler<SurveyMeasurementsTabUIModel, SurveyMeasurementsTabUI> {

    @Override
    public void beforeInit(SurveyMeasurementsTabUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SurveyMeasurementsTabUIModel());
    }

    @Override
    public void afterInit(SurveyMeasurementsTabUI ui) {
        initUI(ui);
        SurveyMeasurementsTabUIModel model = getModel();
        ObservationUIModel observation = ui.getContextValue(ObservationUIModel.class);
        model.setUngroupedTableUIModel(ui.getUngroupedTable().getModel());
        model.setGroupedTableUIModel(ui.getGroupedTable().getModel());
        // For both tables, a modification marks the tab modified, and a change of validity runs
        // the tab's validator again.
        for (AbstractReefDbUIModel tableModel : new AbstractReefDbUIModel[]{model.getUngroupedTableUIModel(), model.getGroupedTableUIModel()}) {
            listenModelModify(tableModel);
            tableModel.addPropertyChangeListener(AbstractReefDbUIModel.PROPERTY_VALID, event -> getValidator().doValidate());
        }
        // Both table models get the observation model. showControlErrors reads the survey from the
        // ungrouped one.
        model.getUngroupedTableUIModel().setSurvey(observation);
        model.getGroupedTableUIModel().setSurvey(observation);

        ui.getSelectionGroupeTaxonCombo().setData(getContext().getReferentialService().getReferentials(TaxonGroupDTO.class, StatusFilter.ACTIVE));
        ui.getSelectionGroupeTaxonCombo().setActionEnabled(false);
        ui.getSelectionTaxonCombo().setData(getContext().getReferentialService().getReferentials(TaxonDTO.class, StatusFilter.ACTIVE));
        ui.getSelectionTaxonCombo().setActionEnabled(false);

        // The tables are filled before the validators are registered, and the tab is reset last so
        // that loading does not leave it modified.
        load(observation.getSurvey());
        registerValidators(getValidator());
        listenValidatorValid(getValidator(), model);
        model.setModify(false);
    }

    public SwingValidator<SurveyMeasurementsTabUIModel> getValidator() {
        return getUI().getValidator();
    }

    /** Shows the survey's measurements in the tables. */
    private void load(SurveyDTO survey) {
        List<MeasurementDTO> ungrouped = new ArrayList<>();
        // A survey with no measurements still gets its own row, with no values.
        if (survey.getMeasurements() != null) {
            // Measurements with no individual id are the survey's own; all the others go to the
            // grouped table.
            survey.getMeasurements().stream().filter(measurement -> measurement.getIndividualId() == null).forEach(ungrouped::add);
        }
        // There is always exactly one survey row, which writeMeasurements reads as row 0.
        getModel().getUngroupedTableUIModel().setRows(Collections.singletonList(survey), Collections.singletonList(ungrouped));
        List<MeasurementDTO> individuals = new ArrayList<>();
        List<List<MeasurementDTO>> individualMeasurements = new ArrayList<>();
        for (Map.Entry<Integer, List<MeasurementDTO>> individual : AbstractGroupedMeasurementsTableUIModel.groupByIndividual(survey.getMeasurements()).entrySet()) {
            // Each individual's row is built from that individual's first measurement.
            individuals.add(AbstractGroupedMeasurementsTableUIModel.newIndividual(individual.getValue().get(0)));
            individualMeasurements.add(individual.getValue());
        }
        getModel().getGroupedTableUIModel().setRows(individuals, individualMeasurements);
        loadPmfms(survey);
    }

    /**
     * Shows a column for each PMFM of the survey's program's strategy at its location and date
     * (those measured on surveys), and for each other PMFM the survey has a value of.
     */
    public void loadPmfms(SurveyDTO survey) {
        List<PmfmStrategyDTO> strategies = getContext().getProgramStrategyService().getPmfmStrategies(survey.getProgram(), survey.getLocation(), survey.getDate());
        // Both tables share one strategy list. Survey PMFMs that are not grouped go to the
        // ungrouped table, grouped ones to the grouped table, and a strategy not measured on
        // surveys goes to neither.
        getUI().getUngroupedTable().getHandler().setPmfms(strategies, strategy -> strategy.isSurvey() && !strategy.isGrouping());
        getUI().getGroupedTable().getHandler().setPmfms(strategies, strategy -> strategy.isSurvey() && strategy.isGrouping());
    }

    /** Shows only the grouped rows of the chosen taxon group and taxon. */
    public void doSearch() {
        TaxonGroupDTO taxonGroup = getModel().getTaxonGroup();
        TaxonDTO taxon = getModel().getTaxon();
        // A null taxon group or taxon matches any row. Once one is chosen, a row without it is
        // hidden, and rows are matched by id. For example, a group and no taxon shows every row of
        // that group.
        getUI().getGroupedTable().getHandler().filter(row -> (taxonGroup == null || row.getBean().getTaxonGroup() != null && taxonGroup.getId().equals(row.getBean().getTaxonGroup().getId()))
                && (taxon == null || row.getBean().getTaxon() != null && taxon.getId().equals(row.getBean().getTaxon().getId())));
    }

    /** Empties the taxon group and taxon, and shows all the grouped rows. */
    public void clearSearch() {
        getModel().setTaxonGroup(null);
        getModel().setTaxon(null);
        // A null filter shows every grouped row again.
        getUI().getGroupedTable().getHandler().filter(null);
    }

    /** Writes the values of the tables into the survey's measurements (to control it, and before a save once the edits are stopped). */
    public void writeMeasurements(SurveyDTO survey) {
        // Only the measurements that hold a value are taken from the survey's row.
        List<MeasurementDTO> measurements = new ArrayList<>(getModel().getUngroupedTableUIModel().getRows().get(0).getValuedMeasurements());
        // The predicate accepts every individual row.
        measurements.addAll(getModel().getGroupedTableUIModel().getIndividualMeasurements(row -> true));
        survey.setMeasurements(measurements);
    }

    /**
     * Shows on the rows of the tables the messages of the control rules the survey's measurements
     * fail: on the row of each failed value, and on the survey's own values for a missing one.
     */
    public void showControlErrors(List<ErrorDTO> errors) {
        String path = RuleService.FEATURE_MEASUREMENTS;
        // These are the measurements the control checked, used to match each error to the row that
        // holds it.
        List<MeasurementDTO> checked = getModel().getUngroupedTableUIModel().getSurvey().getSurvey().getMeasurements();
        getModel().getUngroupedTableUIModel().getRows().forEach(row -> row.setControlErrors(errors.stream()
                .filter(error -> path.equals(error.getPropertyName()) || row.holds(error, path, checked)).collect(Collectors.toList())));
        getModel().getGroupedTableUIModel().getRows().forEach(row -> row.setControlErrors(errors.stream()
                .filter(error -> row.holds(error, path, checked)).collect(Collectors.toList())));
        // The tables are repainted so the rows show their new errors.
        getUI().getUngroupedTable().repaint();
        getUI().getGroupedTable().repaint();
    }

    /** After a save: nothing is modified any more. */
    public void clearModify() {
        // The tables are cleared first, since their modifications are passed on to the tab. The
        // tab is reset last so that it stays unmodified.
        getModel().getUngroupedTableUIModel().clearModify();
        getModel().getGroupedTableUIModel().clearModify();
        getModel().setModify(false);
    }
}
