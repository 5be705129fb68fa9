package fr.lorlerex.reefdb.ui.swing.content.home.survey;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.SynchronizationStatusDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

/**
 * Controller of the surveys table: a survey's program, location and date are required; a double
 * click on a survey opens it in the observation screen.
 */
public class SurveysTableUIHandler extends AbstractReefDbTableUIHandler<SurveyDTO, SurveysTableRowModel, SurveysTableUIModel, SurveysTableUI> {

    @Override
    public void beforeInit(SurveysTableUI ui) {
        super.beforeInit(ui);
        // A new model for each table UI, put in its context before the UI is built.
        ui.setContextValue(new SurveysTableUIModel());
    }

    @Override
    public void afterInit(SurveysTableUI ui) {
        initUI(ui);
        // The table must be initialised before its column objects below can be looked up.
        initTable(ui.getSurveyTable(), ui.getTableBlockLayer());
        // the share column shows the synchronization status, which the synchronization changes
        ui.getSurveyTable().getColumnExt(getColumns().size() - 1).setEditable(false);
        // a double click on a survey opens it in the observation screen (on the second press: its
        // release and click go to the cell editor that this press starts, which changes nothing)
        ui.getSurveyTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
                    if (getTable().isEditing()) {
                        // Cancel rather than stop, so an edit started by the first press writes
                        // nothing into the survey.
                        getTable().getCellEditor().cancelCellEditing();
                    }
                    AbstractReefDbAction.newAction(EditSurveyAction.class, SurveysTableUIHandler.this).execute();
                }
            }
        });
        // a survey failing control rules shows their messages
        TableCellRenderer renderer = getTable().getDefaultRenderer(Object.class);
        TableCellRenderer withMessages = (table, value, isSelected, hasFocus, row, column) -> {
            // The cast relies on the default renderer returning a JComponent, which JTable's
            // default JLabel-based renderer does.
            JComponent cell = (JComponent) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The view row is converted to a model row because sorting reorders the view. Without
            // this, a row would show another survey's messages. A null message removes the
            // tooltip.
            cell.setToolTipText(getModel().getRows().get(table.convertRowIndexToModel(row)).getControlMessage());
            return cell;
        };
        // JTable picks renderers by column class and falls back through superclasses, so the
        // String, LocalDate and DTO columns all use the Object renderer.
        getTable().setDefaultRenderer(Object.class, withMessages);
        // JTable has its own default renderer for Double, which would otherwise bypass the
        // messages.
        getTable().setDefaultRenderer(Double.class, withMessages);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        return Arrays.asList(
                new ReefDbColumn(SurveyDTO.PROPERTY_PROGRAM, "reefdb.property.program", ProgramDTO.class, true),
                new ReefDbColumn(SurveyDTO.PROPERTY_LOCATION, "reefdb.property.location", LocationDTO.class, true),
                new ReefDbColumn(SurveyDTO.PROPERTY_DATE, "reefdb.property.date", LocalDate.class, true),
                new ReefDbColumn(SurveyDTO.PROPERTY_NAME, "reefdb.property.name", String.class, false),
                new ReefDbColumn(SurveyDTO.PROPERTY_CAMPAIGN, "reefdb.property.campaign", CampaignDTO.class, false),
                new ReefDbColumn(SurveyDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false),
                new ReefDbColumn(SurveyDTO.PROPERTY_SYNCHRONIZATION_STATUS, "reefdb.property.synchronizationStatus", SynchronizationStatusDTO.class, false));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        switch (column.getProperty()) {
            case SurveyDTO.PROPERTY_PROGRAM:
                // Only active programs and locations are offered. Campaigns are offered whatever
                // their status.
                return getContext().getProgramStrategyService().getPrograms(StatusFilter.ACTIVE);
            case SurveyDTO.PROPERTY_LOCATION:
                return getContext().getReferentialService().getLocations(StatusFilter.ACTIVE);
            default:
                // Every column other than program and location gets the campaigns.
                return getContext().getCampaignService().getCampaigns();
        }
    }

    /** Adds a new survey, with the program, location and campaign of the search criteria. */
    public void addSurvey() {
        // Ends any cell edit before the rows change.
        stopEditing();
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        HomeUIModel homeModel = getUI().getContextValue(HomeUIModel.class);
        // Without a home model the new survey starts with no program, location or campaign.
        if (homeModel != null) {
            survey.setProgram(homeModel.getProgram());
            survey.setLocation(homeModel.getLocation());
            survey.setCampaign(homeModel.getCampaign());
        }
        // An empty list, not null, because the row's validity check streams over the operations.
        survey.setSamplingOperations(new ArrayList<>());
        selectRow(getModel().addNewRow(survey));
    }

    /** Removes the selected surveys (from the store on Save). */
    public void removeSurveys() {
        stopEditing();
        // Passes a copy of the selection, not the model's own list.
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }

    /**
     * Chooses the survey for the observation screen; the saved surveys of the table, in their
     * order, follow it there (Save and next).
     */
    public void chooseForObservation(SurveyDTO survey) {
        getContext().setObservationSurveyId(survey.getId());
        // Cleared first, so the list holds only this table's surveys.
        getContext().getObservationSurveyIds().clear();
        // Surveys not yet saved have no id and are left out.
        getModel().getBeans().stream().map(SurveyDTO::getId).filter(Objects::nonNull).forEach(getContext().getObservationSurveyIds()::add);
    }

    /** Selects the row after the selected one (the first row when none is selected). */
    public void selectNextRow() {
        List<SurveysTableRowModel> rows = getModel().getRows();
        // indexOf gives -1 when nothing is selected, so next is 0 and the first row is chosen.
        // After the last row, next equals the size and nothing changes.
        int next = rows.indexOf(getModel().getSingleSelectedRow()) + 1;
        if (next < rows.size()) {
            selectRow(rows.get(next));
        }
    }
}
