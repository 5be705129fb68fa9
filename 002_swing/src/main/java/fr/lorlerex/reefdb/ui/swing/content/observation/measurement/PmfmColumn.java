package fr.lorlerex.reefdb.ui.swing.content.observation.measurement;

import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

/**
 * The column of a PMFM in a measurements table: its value in each row, a qualitative value for a
 * qualitative parameter, else a number. Its header is the PMFM's name (or its parameter's) and
 * unit.
 */
public class PmfmColumn extends ReefDbColumn {

    private final PmfmDTO pmfm;

    public PmfmColumn(PmfmDTO pmfm) {
        // The property is "pmfm" plus the id, e.g. "pmfm12", so each PMFM gets its own column. The
        // class decides the cell editor: a qualitative value or a Double.
        super("pmfm" + pmfm.getId(), header(pmfm), isQualitative(pmfm) ? QualitativeValueDTO.class : Double.class, false);
        this.pmfm = pmfm;
    }

    public PmfmDTO getPmfm() {
        return pmfm;
    }

    @Override
    public Object getValue(AbstractReefDbRowUIModel<?> row) {
        // The rows of a table using this column must be MeasurementsRowModels.
        return ((MeasurementsRowModel<?>) row).getValue(pmfm);
    }

    @Override
    public void setValue(AbstractReefDbRowUIModel<?> row, Object value) {
        ((MeasurementsRowModel<?>) row).setValue(pmfm, value);
    }

    public static boolean isQualitative(PmfmDTO pmfm) {
        return pmfm.getParameter() != null && pmfm.getParameter().isQualitative();
    }

    private static String header(PmfmDTO pmfm) {
        // The name falls back to the parameter's name, then to the id.
        String name = pmfm.getName() != null ? pmfm.getName() : pmfm.getParameter() != null ? pmfm.getParameter().getName() : String.valueOf(pmfm.getId());
        // Example: the name "Depth" with the unit symbol "m" gives "Depth (m)". Without a symbol
        // the header is just the name.
        return pmfm.getUnit() != null && pmfm.getUnit().getSymbol() != null ? name + " (" + pmfm.getUnit().getSymbol() + ")" : name;
    }
}
