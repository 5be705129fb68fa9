/*
 * Drives the locations search menu. It fills the combos from the referential and program services,
 * and keeps the groupings combo in step with the chosen grouping type. It also supplies the
 * location-specific test that the base search applies after the local/national, status and
 * saved-filter criteria. Clearing resets the five criteria this menu adds.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

import java.util.ArrayList;

/**
 * Controller of the locations search menu: by local or national, grouping type and grouping,
 * program, label and name.
 */
public class LocationMenuUIHandler extends AbstractReferentialMenuUIHandler<LocationDTO, LocationMenuUIModel, LocationMenuUI> {

    public LocationMenuUIHandler() {
        super(LocationDTO.class);
    }

    @Override
    public void beforeInit(LocationMenuUI ui) {
        super.beforeInit(ui);
        // Registered in the UI context during beforeInit, so it exists before the UI's components
        // are created.
        ui.setContextValue(new LocationMenuUIModel());
    }

    @Override
    public void afterInit(LocationMenuUI ui) {
        super.afterInit(ui);
        ui.getLocalCombo().setData(getContext().getReferentialService().getBooleanValues());
        ui.getGroupingTypeCombo().setData(getContext().getReferentialService().getGroupingTypes());
        ui.getProgramCombo().setData(getContext().getProgramStrategyService().getPrograms(StatusFilter.ALL));
        loadGroupings();
        // Each change of grouping type reloads the groupings combo, which also resets the chosen
        // grouping so it can't stay on one of another type.
        getModel().addPropertyChangeListener(LocationMenuUIModel.PROPERTY_GROUPING_TYPE, event -> loadGroupings());
    }

    /** The groupings offered are those of the chosen grouping type (all without one). */
    private void loadGroupings() {
        getModel().setGrouping(null);
        getUI().getGroupingCombo().setData(getModel().getGroupingType() == null
                ? getContext().getReferentialService().getGroupings() : new ArrayList<>(getModel().getGroupingType().getGroupings()));
    }

    @Override
    protected boolean accept(LocationDTO location) {
        LocationMenuUIModel model = getModel();
        // A location passes only if every set criterion holds. With a grouping type, its own
        // grouping must be one of that type's groupings by id, so a location without a grouping
        // fails. With a program, it must be among the program's locations, and a program without a
        // location list rejects every location.
        return contains(location.getLabel(), model.getLabel())
                && contains(location.getName(), model.getName())
                && matches(location.getGrouping(), model.getGrouping())
                && (model.getGroupingType() == null || location.getGrouping() != null
                && model.getGroupingType().getGroupings().stream().anyMatch(grouping -> grouping.getId().equals(location.getGrouping().getId())))
                && (model.getProgram() == null || model.getProgram().getLocations() != null
                && model.getProgram().getLocations().stream().anyMatch(programLocation -> programLocation.getId().equals(location.getId())));
    }

    @Override
    protected void clearCriteria() {
        getModel().setGroupingType(null);
        getModel().setGrouping(null);
        getModel().setProgram(null);
        getModel().setLabel(null);
        getModel().setName(null);
    }
}
