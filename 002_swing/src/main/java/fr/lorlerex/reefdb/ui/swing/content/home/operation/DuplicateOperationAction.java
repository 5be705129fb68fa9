/*
 * Duplicates a sampling operation. prepareAction needs a single selected row whose survey is
 * editable. doAction clones that row's operation and its measurements with their ids cleared, and
 * adds the clone to the survey and the table. postSuccessAction selects the new row.
 */
package fr.lorlerex.reefdb.ui.swing.content.home.operation;

import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a copy of the selected sampling operation (with copies of its measurements) to its survey.
 */
public class DuplicateOperationAction extends AbstractReefDbAction<OperationsTableUIModel, OperationsTableUI, OperationsTableUIHandler> {

    /**
     * Row made by doAction and selected afterwards in postSuccessAction.
     */
    private OperationsTableRowModel copyRow;

    public DuplicateOperationAction(OperationsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        return getModel().getSingleSelectedRow() != null && getModel().isSurveyEditable();
    }

    @Override
    public void doAction() {
        SamplingOperationDTO copy = (SamplingOperationDTO) getModel().getSingleSelectedRow().getBean().clone();
        copy.setId(null);
        // The clone's measurement list is replaced by a new list of per-measurement clones, each
        // without an id; a null list stays null.
        if (copy.getMeasurements() != null) {
            List<MeasurementDTO> measurements = new ArrayList<>();
            for (MeasurementDTO measurement : copy.getMeasurements()) {
                MeasurementDTO measurementCopy = (MeasurementDTO) measurement.clone();
                measurementCopy.setId(null);
                measurements.add(measurementCopy);
            }
            copy.setMeasurements(measurements);
        }
        copyRow = getModel().addOperation(copy);
    }

    @Override
    public void postSuccessAction() {
        getHandler().selectRow(copyRow);
    }
}
