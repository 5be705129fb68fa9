package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue;

import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

/**
 * Controller of the dialog that chooses a PMFM's qualitative values among its parameter's:
 * Validate keeps the selected ones, Cancel (or closing the dialog) drops them.
 */
public class SelectQualitativeValueUIHandler extends AbstractReefDbUIHandler<SelectQualitativeValueUIModel, SelectQualitativeValueUI> {

    @Override
    public void beforeInit(SelectQualitativeValueUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SelectQualitativeValueUIModel());
    }

    @Override
    public void afterInit(SelectQualitativeValueUI ui) {
        initUI(ui);
        // Closing the window counts as Cancel, so the result is null.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                cancel();
            }
        });
    }

    /** Offers the parameter's qualitative values, the PMFM's ones selected. */
    public void init(List<QualitativeValueDTO> parameterValues, List<QualitativeValueDTO> selected) {
        // The universe is set before the selection, so the selected values are expected to be
        // among the parameter's values.
        getUI().getAssociatedQualitativeValuesDoubleList().setUniverse(parameterValues);
        getUI().getAssociatedQualitativeValuesDoubleList().setSelected(selected);
        getUI().pack();
    }

    public void cancel() {
        getModel().setQualitativeValues(null);
        getUI().dispose();
    }

    public void valid() {
        // The values chosen in the double list become the result that the caller reads after the
        // dialog closes.
        getModel().setQualitativeValues(getUI().getAssociatedQualitativeValuesDoubleList().getSelected());
        getUI().dispose();
    }
}
