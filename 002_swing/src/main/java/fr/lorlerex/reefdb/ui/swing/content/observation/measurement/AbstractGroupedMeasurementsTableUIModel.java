package fr.lorlerex.reefdb.ui.swing.content.observation.measurement;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Model of a grouped measurements table: a row for each individual (the measurements of the same
 * individual id), with its taxon group, taxon and comment held by the row's bean (a measurement
 * that is not stored itself: its values are written into the row's measurements). A row needs at
 * least one value.
 *
 * @param <R> the row type
 */
public abstract class AbstractGroupedMeasurementsTableUIModel<R extends MeasurementsRowModel<MeasurementDTO>> extends AbstractMeasurementsTableUIModel<MeasurementDTO, R> {

    /** The measurements of each individual (those with an individual id), by individual id, in their order. */
    public static Map<Integer, List<MeasurementDTO>> groupByIndividual(List<MeasurementDTO> measurements) {
        // LinkedHashMap keeps individuals in order of first appearance. Ids 3, 1, 3 on
        // measurements a, b, c give {3: [a, c], 1: [b]}.
        Map<Integer, List<MeasurementDTO>> individuals = new LinkedHashMap<>();
        if (measurements != null) {
            for (MeasurementDTO measurement : measurements) {
                // Measurements without an individual id belong to no row and are skipped.
                if (measurement.getIndividualId() != null) {
                    individuals.computeIfAbsent(measurement.getIndividualId(), id -> new ArrayList<>()).add(measurement);
                }
            }
        }
        return individuals;
    }

    /** The bean of an individual's row: its first measurement's taxon group, taxon and comment. */
    public static MeasurementDTO newIndividual(MeasurementDTO first) {
        MeasurementDTO individual = ReefDbBeanFactory.newMeasurementDTO();
        if (first != null) {
            individual.setTaxonGroup(first.getTaxonGroup());
            individual.setTaxon(first.getTaxon());
            individual.setComment(first.getComment());
        }
        return individual;
    }

    /** Adds a new row (an individual without values) after the selected rows, or at the end. */
    public R insertNewRowAfterSelected() {
        int index = getRows().size();
        if (!getSelectedRows().isEmpty()) {
            // The new row goes after the last row in the selection list.
            index = getRows().indexOf(getSelectedRows().get(getSelectedRows().size() - 1)) + 1;
        }
        return addNewRow(index, newIndividual(null));
    }

    /** Adds a copy of the row (its taxon group, taxon, comment and values) after it. */
    public R duplicate(R row) {
        R copy = addNewRow(getRows().indexOf(row) + 1, newIndividual(row.getBean()));
        for (MeasurementDTO measurement : row.getValuedMeasurements()) {
            // The qualitative value is used when set, otherwise the numerical one.
            copy.setValue(measurement.getPmfm(), measurement.getQualitativeValue() != null ? measurement.getQualitativeValue() : measurement.getNumericalValue());
        }
        // The copy is validated at once, since it holds values.
        validate(copy);
        return copy;
    }

    /**
     * The measurements with a value of the rows that pass the test, each row an individual
     * (numbered from 1, in the order of the rows) with the row's taxon group, taxon and comment.
     */
    public List<MeasurementDTO> getIndividualMeasurements(Predicate<R> rows) {
        List<MeasurementDTO> measurements = new ArrayList<>();
        // Ids are renumbered from 1 over the rows that pass the test only. Rows A, B and C with B
        // failing give A→1 and C→2.
        int individualId = 0;
        for (R row : getRows()) {
            if (!rows.test(row)) {
                continue;
            }
            individualId++;
            for (MeasurementDTO measurement : row.getValuedMeasurements()) {
                // The row's taxon group, taxon and comment are set on each of its valued
                // measurements, since the row's bean is not stored itself.
                measurement.setIndividualId(individualId);
                measurement.setTaxonGroup(row.getBean().getTaxonGroup());
                measurement.setTaxon(row.getBean().getTaxon());
                measurement.setComment(row.getBean().getComment());
                measurements.add(measurement);
            }
        }
        return measurements;
    }

    @Override
    protected boolean isRowValid(R row) {
        // A row with no value is invalid.
        return super.isRowValid(row) && row.hasValues();
    }
}
