/*
 * Sets up the campaigns table. beforeInit puts a new table model into the screen's context, and
 * afterInit initialises the UI and then the table. The column list fixes which campaign properties
 * appear, in what order, and which of them are required. Choices for the manager column come from
 * the active persons in the referential. Every other column uses the base handler's values.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table;

import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/**
 * Controller of the campaigns table: a campaign's name and start date are required, its manager
 * is one of the users.
 */
public class CampaignsTableUIHandler extends AbstractReefDbTableUIHandler<CampaignDTO, CampaignsTableRowModel, CampaignsTableUIModel, CampaignsTableUI> {

    @Override
    public void beforeInit(CampaignsTableUI ui) {
        super.beforeInit(ui);
        // Registered before the UI's own initialisation runs, so the model is already in the
        // context when the UI looks it up.
        ui.setContextValue(new CampaignsTableUIModel());
    }

    @Override
    public void afterInit(CampaignsTableUI ui) {
        initUI(ui);
        initTable(ui.getCampaignsTable(), null);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // The order of this list is the column order, and the last argument marks a column as
        // required. Only the name and the start date are required.
        return Arrays.asList(
                new ReefDbColumn(CampaignDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(CampaignDTO.PROPERTY_START_DATE, "reefdb.property.campaign.startDate", LocalDate.class, true),
                new ReefDbColumn(CampaignDTO.PROPERTY_END_DATE, "reefdb.property.campaign.endDate", LocalDate.class, false),
                new ReefDbColumn(CampaignDTO.PROPERTY_MANAGER, "reefdb.property.campaign.manager", PersonDTO.class, false),
                new ReefDbColumn(CampaignDTO.PROPERTY_SISMER_LINK, "reefdb.property.campaign.sismerLink", String.class, false),
                new ReefDbColumn(CampaignDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }

    @Override
    protected List<?> getColumnValues(ReefDbColumn column) {
        if (CampaignDTO.PROPERTY_MANAGER.equals(column.getProperty())) {
            // Only persons with the active status are offered, so an inactive person cannot be
            // chosen as a new manager.
            return getContext().getReferentialService().getReferentials(PersonDTO.class, StatusFilter.ACTIVE);
        }
        return super.getColumnValues(column);
    }
}
