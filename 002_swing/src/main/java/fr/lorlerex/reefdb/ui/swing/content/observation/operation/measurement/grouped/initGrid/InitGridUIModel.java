package fr.lorlerex.reefdb.ui.swing.content.observation.operation.measurement.grouped.initGrid;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the dialog initialising the grid of a point intercept transect: its origin, the
 * distance between two points (transition) and its length, for one sampling operation or all of
 * them (one after another along the transect, or each from the origin). The origin, transition and
 * length are required, and the operation unless all are; whether the dialog was validated.
 */
public class InitGridUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_SAMPLING_OPERATION = "samplingOperation";

    public static final String PROPERTY_ALL_SAMPLING_OPERATIONS = "allSamplingOperations";

    public static final String PROPERTY_CONTIGUOUS_SAMPLING_OPERATIONS = "contiguousSamplingOperations";

    public static final String PROPERTY_ORIGIN = "origin";

    public static final String PROPERTY_TRANSITION = "transition";

    public static final String PROPERTY_LENGTH = "length";

    private SamplingOperationDTO samplingOperation;

    private boolean allSamplingOperations;

    private boolean contiguousSamplingOperations;

    /**
     * The origin starts at zero. Transition and length start null, so hasPoints is false until
     * both are entered.
     */
    private Integer origin = 0;

    private Integer transition;

    private Integer length;

    private boolean accepted;

    public SamplingOperationDTO getSamplingOperation() {
        return samplingOperation;
    }

    public void setSamplingOperation(SamplingOperationDTO samplingOperation) {
        SamplingOperationDTO oldValue = this.samplingOperation;
        this.samplingOperation = samplingOperation;
        firePropertyChange(PROPERTY_SAMPLING_OPERATION, oldValue, samplingOperation);
    }

    public boolean isAllSamplingOperations() {
        return allSamplingOperations;
    }

    public void setAllSamplingOperations(boolean allSamplingOperations) {
        boolean oldValue = this.allSamplingOperations;
        this.allSamplingOperations = allSamplingOperations;
        firePropertyChange(PROPERTY_ALL_SAMPLING_OPERATIONS, oldValue, allSamplingOperations);
    }

    public boolean isContiguousSamplingOperations() {
        return contiguousSamplingOperations;
    }

    public void setContiguousSamplingOperations(boolean contiguousSamplingOperations) {
        boolean oldValue = this.contiguousSamplingOperations;
        this.contiguousSamplingOperations = contiguousSamplingOperations;
        firePropertyChange(PROPERTY_CONTIGUOUS_SAMPLING_OPERATIONS, oldValue, contiguousSamplingOperations);
    }

    public Integer getOrigin() {
        return origin;
    }

    public void setOrigin(Integer origin) {
        Integer oldValue = this.origin;
        this.origin = origin;
        firePropertyChange(PROPERTY_ORIGIN, oldValue, origin);
    }

    public Integer getTransition() {
        return transition;
    }

    public void setTransition(Integer transition) {
        Integer oldValue = this.transition;
        this.transition = transition;
        firePropertyChange(PROPERTY_TRANSITION, oldValue, transition);
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        Integer oldValue = this.length;
        this.length = length;
        firePropertyChange(PROPERTY_LENGTH, oldValue, length);
    }

    /** Whether the property is required (asked by the validator). */
    public boolean isRequired(String property) {
        // A null property throws NullPointerException, as any switch on a null String does.
        switch (property) {
            case PROPERTY_ORIGIN:
            case PROPERTY_TRANSITION:
            case PROPERTY_LENGTH:
                return true;
            case PROPERTY_SAMPLING_OPERATION:
                // An operation is required only when the grid is not for all operations.
                return !allSamplingOperations;
            default:
                return false;
        }
    }

    /** Whether the grid has points: a transition above zero and a length of at least one transition. */
    public boolean hasPoints() {
        // Null checks come before the comparisons, which unbox. Example: transition 10 with length
        // 50 gives true; transition 10 with length 5 gives false; transition 0 gives false.
        return transition != null && length != null && transition > 0 && length >= transition;
    }

    /** Whether the dialog was validated. */
    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        // No event is fired; the value is read after the dialog is closed.
        this.accepted = accepted;
    }
}
