package fr.lorlerex.reefdb.ui.swing.content.extraction.filters.period;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Controller of the periods dialog: periods are added (New), edited in the table (start and end
 * dates, both required, the end not before the start) and deleted; Validate keeps them, Cancel
 * (or closing the dialog) drops them.
 */
public class ExtractionPeriodUIHandler extends AbstractReefDbTableUIHandler<ExtractionPeriodDTO, ExtractionPeriodRowModel, ExtractionPeriodUIModel, ExtractionPeriodUI> {

    @Override
    public void beforeInit(ExtractionPeriodUI ui) {
        super.beforeInit(ui);
        // The dialog's model is set here, before afterInit uses getModel().
        ui.setContextValue(new ExtractionPeriodUIModel());
    }

    @Override
    public void afterInit(ExtractionPeriodUI ui) {
        initUI(ui);
        initTable(ui.getPeriodTable(), null);
        // Closing the window goes through cancel(), so the model stays unmodified and the periods
        // are dropped, as with Cancel.
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                cancel();
            }
        });
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(ExtractionPeriodDTO.PROPERTY_START_DATE, "reefdb.property.startDate", LocalDate.class, true),
                new ReefDbColumn(ExtractionPeriodDTO.PROPERTY_END_DATE, "reefdb.property.endDate", LocalDate.class, true));
    }

    /** Shows copies of the given periods (the elements of a period filter). */
    public void init(List<ReefDbBean> periods) {
        // The table edits copies, so the filter's own periods are untouched unless Validate keeps
        // them. Each element must be an ExtractionPeriodDTO, or the cast throws.
        List<ExtractionPeriodDTO> copies = new ArrayList<>();
        for (ReefDbBean period : periods) {
            copies.add((ExtractionPeriodDTO) period.clone());
        }
        getModel().setBeans(copies);
        getUI().pack();
    }

    public void removeSelectedRows() {
        // Any cell edit ends before rows are deleted.
        stopEditing();
        // The selection is copied so the deletion works on a fixed list while rows go.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }

    public void cancel() {
        getModel().setModify(false);
        getUI().dispose();
    }

    public void valid() {
        // Any cell edit ends first, so a value still being typed counts in the check.
        stopEditing();
        if (!getModel().isValid()) {
            return;
        }
        // Modified is how callers tell Validate from Cancel.
        getModel().setModify(true);
        getUI().dispose();
    }
}
