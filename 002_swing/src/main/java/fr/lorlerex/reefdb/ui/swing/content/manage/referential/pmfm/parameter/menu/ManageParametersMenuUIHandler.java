/*
 * Fills the search menu's combos from the referential service once the UI is built. It also
 * supplies the parameter-specific test and reset used by the inherited menu logic. accept keeps a
 * parameter only when it passes both the chosen parameter and the chosen group. clearCriteria sets
 * both of these criteria back to null through the model's setters, so their change events fire.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Controller of the parameters search menu: by status, parameter (code or name) and parameter
 * group.
 */
public class ManageParametersMenuUIHandler extends AbstractReferentialMenuUIHandler<ParameterDTO, ManageParametersMenuUIModel, ManageParametersMenuUI> {

    public ManageParametersMenuUIHandler() {
        super(ParameterDTO.class);
    }

    @Override
    public void beforeInit(ManageParametersMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageParametersMenuUIModel());
    }

    @Override
    public void afterInit(ManageParametersMenuUI ui) {
        super.afterInit(ui);
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        // A single list of parameters of every status feeds both the code combo and the name
        // combo, so either combo selects the same parameter objects.
        List<ParameterDTO> parameters = getContext().getReferentialService().getReferentials(ParameterDTO.class, StatusFilter.ALL);
        ui.getCodeCombo().setData(parameters);
        ui.getLabelCombo().setData(parameters);
        ui.getParameterGroupCombo().setData(getContext().getReferentialService().getReferentials(ParameterGroupDTO.class, StatusFilter.ALL));
    }

    @Override
    protected boolean accept(ParameterDTO parameter) {
        // Both checks must pass; how the inherited matches treats a null criterion is defined in
        // the base class.
        return matches(parameter, getModel().getParameter())
                && matches(parameter.getParameterGroup(), getModel().getParameterGroup());
    }

    @Override
    protected void clearCriteria() {
        getModel().setParameter(null);
        getModel().setParameterGroup(null);
    }
}
