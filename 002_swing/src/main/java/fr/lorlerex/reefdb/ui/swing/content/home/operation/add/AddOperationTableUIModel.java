package fr.lorlerex.reefdb.ui.swing.content.home.operation.add;

import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.content.home.operation.OperationsTableRowModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Model of the dialog that adds several sampling operations at once: their number, the prefix of
 * their names, and the operations to add. It is valid with at least one operation, each valid.
 */
public class AddOperationTableUIModel extends AbstractReefDbTableUIModel<SamplingOperationDTO, OperationsTableRowModel> {

    public static final String PROPERTY_NB_OPERATION = "nbOperation";

    public static final String PROPERTY_OPERATION_NAME_PREFIX = "operationNamePrefix";

    /**
     * Null until set; the handler reads null as zero operations.
     */
    private Integer nbOperation;

    private String operationNamePrefix;

    @Override
    protected OperationsTableRowModel newRow(SamplingOperationDTO operation) {
        return new OperationsTableRowModel(operation);
    }

    @Override
    protected void updateValid() {
        super.updateValid();
        // Adds one rule to the base check: the model is invalid with no row, such as when the
        // count is 0.
        setValid(isValid() && !getRows().isEmpty());
    }

    public Integer getNbOperation() {
        return nbOperation;
    }

    public void setNbOperation(Integer nbOperation) {
        Integer oldValue = this.nbOperation;
        this.nbOperation = nbOperation;
        // The handler listens for this event to rebuild the operations.
        firePropertyChange(PROPERTY_NB_OPERATION, oldValue, nbOperation);
    }

    public String getOperationNamePrefix() {
        return operationNamePrefix;
    }

    public void setOperationNamePrefix(String operationNamePrefix) {
        String oldValue = this.operationNamePrefix;
        this.operationNamePrefix = operationNamePrefix;
        // The handler listens for this event to rename the operations it rebuilds.
        firePropertyChange(PROPERTY_OPERATION_NAME_PREFIX, oldValue, operationNamePrefix);
    }
}
