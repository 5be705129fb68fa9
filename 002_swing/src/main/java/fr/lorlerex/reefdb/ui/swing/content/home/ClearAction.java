/*
 * Sets each search criterion of the home model to null through its setters, so each change fires
 * its event; the context, filtered flags and table models stay as they are.
 */
package fr.lorlerex.reefdb.ui.swing.content.home;

import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;

/**
 * Empties the search criteria (the working context stays).
 */
public class ClearAction extends AbstractReefDbAction<HomeUIModel, HomeUI, HomeUIHandler> {

    public ClearAction(HomeUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        HomeUIModel model = getModel();
        model.setCampaign(null);
        model.setProgram(null);
        model.setLocation(null);
        model.setState(null);
        model.setShare(null);
        model.setComment(null);
        // The date choice and both bounds are cleared together, so no bound survives from the
        // previous date criterion.
        model.setSearchDate(null);
        model.setStartDate(null);
        model.setEndDate(null);
    }
}
