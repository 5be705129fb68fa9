/*
 * afterInit fills each combo from the referential service: a list of booleans for local or
 * national, the statuses, and every parameter, matrix, fraction, method and unit whatever its
 * status, so a search can look for disabled ones too. accept tests a PMFM against the name text
 * and the five referential criteria. clearCriteria resets those same six criteria.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.reefdb.dto.referential.UnitDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.service.StatusFilter;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIHandler;

/**
 * Controller of the PMFMs search menu: by local or national, status, name, parameter, matrix,
 * fraction, method and unit.
 */
public class PmfmMenuUIHandler extends AbstractReferentialMenuUIHandler<PmfmDTO, PmfmMenuUIModel, PmfmMenuUI> {

    public PmfmMenuUIHandler() {
        super(PmfmDTO.class);
    }

    @Override
    public void beforeInit(PmfmMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new PmfmMenuUIModel());
    }

    @Override
    public void afterInit(PmfmMenuUI ui) {
        super.afterInit(ui);
        // The base afterInit has run before these calls, so the combos exist when their data is
        // set.
        ui.getLocalCombo().setData(getContext().getReferentialService().getBooleanValues());
        ui.getStatusCombo().setData(getContext().getReferentialService().getStatuses());
        ui.getParametersCombo().setData(getContext().getReferentialService().getReferentials(ParameterDTO.class, StatusFilter.ALL));
        ui.getMatricesCombo().setData(getContext().getReferentialService().getReferentials(MatrixDTO.class, StatusFilter.ALL));
        ui.getFractionsCombo().setData(getContext().getReferentialService().getReferentials(FractionDTO.class, StatusFilter.ALL));
        ui.getMethodsCombo().setData(getContext().getReferentialService().getReferentials(MethodDTO.class, StatusFilter.ALL));
        ui.getUnitsCombo().setData(getContext().getReferentialService().getReferentials(UnitDTO.class, StatusFilter.ALL));
    }

    @Override
    protected boolean accept(PmfmDTO pmfm) {
        PmfmMenuUIModel model = getModel();
        return contains(pmfm.getName(), model.getName())
                && matches(pmfm.getParameter(), model.getParameter())
                && matches(pmfm.getMatrix(), model.getMatrix())
                && matches(pmfm.getFraction(), model.getFraction())
                && matches(pmfm.getMethod(), model.getMethod())
                && matches(pmfm.getUnit(), model.getUnit());
    }

    @Override
    protected void clearCriteria() {
        getModel().setName(null);
        getModel().setParameter(null);
        getModel().setMatrix(null);
        getModel().setFraction(null);
        getModel().setMethod(null);
        getModel().setUnit(null);
    }
}
