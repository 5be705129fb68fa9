package fr.lorlerex.reefdb.ui.swing.content.home.survey;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.home.HomeUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

/**
 * Controller of the surveys table: a survey's program, location and date are required.
 */
public class SurveysTableUIHandler extends AbstractReefDbTableUIHandler<SurveyDTO, SurveysTableRowModel, SurveysTableUIModel, SurveysTableUI> {

    @Override
    public void beforeInit(SurveysTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SurveysTableUIModel());
    }

    @Override
    public void afterInit(SurveysTableUI ui) {
        initUI(ui);
        initTable(ui.getSurveyTable(), ui.getTableBlockLayer());
        // a survey failing control rules shows their messages
        TableCellRenderer renderer = getTable().getDefaultRenderer(Object.class);
        TableCellRenderer withMessages = (table, value, isSelected, hasFocus, row, column) -> {
            JComponent cell = (JComponent) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            cell.setToolTipText(getModel().getRows().get(table.convertRowIndexToModel(row)).getControlMessage());
            return cell;
        };
        getTable().setDefaultRenderer(Object.class, withMessages);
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
                new ReefDbColumn(SurveyDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        switch (column.getProperty()) {
            case SurveyDTO.PROPERTY_PROGRAM:
                return getContext().getProgramStrategyService().getPrograms(StatusFilter.ACTIVE);
            case SurveyDTO.PROPERTY_LOCATION:
                return getContext().getReferentialService().getLocations(StatusFilter.ACTIVE);
            default:
                return getContext().getCampaignService().getCampaigns();
        }
    }

    /** Adds a new survey, with the program, location and campaign of the search criteria. */
    public void addSurvey() {
        stopEditing();
        SurveyDTO survey = ReefDbBeanFactory.newSurveyDTO();
        HomeUIModel homeModel = getUI().getContextValue(HomeUIModel.class);
        if (homeModel != null) {
            survey.setProgram(homeModel.getProgram());
            survey.setLocation(homeModel.getLocation());
            survey.setCampaign(homeModel.getCampaign());
        }
        survey.setSamplingOperations(new ArrayList<>());
        selectRow(getModel().addNewRow(survey));
    }

    /** Removes the selected surveys (from the store on Save). */
    public void removeSurveys() {
        stopEditing();
        getModel().deleteRows(new ArrayList<>(getModel().getSelectedRows()));
    }

    /** Selects the row after the selected one (the first row when none is selected). */
    public void selectNextRow() {
        List<SurveysTableRowModel> rows = getModel().getRows();
        int next = rows.indexOf(getModel().getSingleSelectedRow()) + 1;
        if (next < rows.size()) {
            selectRow(rows.get(next));
        }
    }
}
