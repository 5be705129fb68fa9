package fr.lorlerex.reefdb.ui.swing.content.observation.measurement;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of a measurements table: the PMFMs of its columns and its rows, editable while the survey
 * (the observation screen's model) is. A row is invalid when it holds a value outside its PMFM's
 * rules: a qualitative value that is not one of the PMFM's.
 *
 * @param <B> the bean type of the rows
 * @param <R> the row type
 */
public abstract class AbstractMeasurementsTableUIModel<B extends ReefDbBean, R extends MeasurementsRowModel<B>> extends AbstractReefDbTableUIModel<B, R> {

    public static final String PROPERTY_PMFMS = "pmfms";

    public static final String PROPERTY_SURVEY = "survey";

    private List<PmfmDTO> pmfms = new ArrayList<>();

    private ObservationUIModel survey;

    public List<PmfmDTO> getPmfms() {
        return pmfms;
    }

    public void setPmfms(List<PmfmDTO> pmfms) {
        List<PmfmDTO> oldValue = this.pmfms;
        this.pmfms = pmfms;
        firePropertyChange(PROPERTY_PMFMS, oldValue, pmfms);
    }

    /** The model of the observation screen: the survey and whether it is editable. */
    public ObservationUIModel getSurvey() {
        return survey;
    }

    public void setSurvey(ObservationUIModel survey) {
        ObservationUIModel oldValue = this.survey;
        this.survey = survey;
        // The table takes the survey's editability only when the survey is set. A null survey
        // throws here, before any event is fired.
        setEditable(survey.isEditable());
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
    }

    /** Shows a row for each bean, holding the measurements given for it (in the same order), as unmodified rows. */
    public void setRows(List<? extends B> beans, List<? extends List<MeasurementDTO>> measurements) {
        // setBeans makes one row per bean, in the beans' order. The measurements list must be at
        // least as long as the beans, since row i gets measurements.get(i).
        setBeans(beans);
        for (int i = 0; i < beans.size(); i++) {
            R row = getRows().get(i);
            row.getMeasurements().addAll(measurements.get(i));
            // Validated only after the measurements are added, so a qualitative value not allowed
            // for its PMFM already makes the row invalid.
            validate(row);
        }
    }

    @Override
    protected boolean isRowValid(R row) {
        if (!super.isRowValid(row)) {
            return false;
        }
        for (MeasurementDTO measurement : row.getMeasurements()) {
            // Only qualitative values are checked: a numerical value never makes the row invalid.
            // A qualitative value on a non-qualitative PMFM always does.
            if (measurement.getQualitativeValue() != null && !isAllowed(measurement.getPmfm(), measurement.getQualitativeValue())) {
                return false;
            }
        }
        return true;
    }

    /** The qualitative values a PMFM may take: its own, else its parameter's. */
    public static List<QualitativeValueDTO> getQualitativeValues(PmfmDTO pmfm) {
        // An empty own list counts as none, so the parameter's values apply. The list returned is
        // the PMFM's or the parameter's own, not a copy.
        if (pmfm.getQualitativeValues() != null && !pmfm.getQualitativeValues().isEmpty()) {
            return pmfm.getQualitativeValues();
        }
        // With no parameter or no values, the result is a new empty list, so any qualitative value
        // is refused.
        return pmfm.getParameter() == null || pmfm.getParameter().getQualitativeValues() == null ? new ArrayList<>() : pmfm.getParameter().getQualitativeValues();
    }

    private static boolean isAllowed(PmfmDTO pmfm, QualitativeValueDTO value) {
        // Values are matched by id, not by instance.
        return PmfmColumn.isQualitative(pmfm) && getQualitativeValues(pmfm).stream().anyMatch(allowed -> allowed.getId().equals(value.getId()));
    }
}
