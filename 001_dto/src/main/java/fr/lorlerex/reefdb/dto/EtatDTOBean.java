package fr.lorlerex.reefdb.dto;

/**
 * <p>EtatDTOBean class.</p>
 *
 */
public class EtatDTOBean extends AbstractEtatDTOBean {
	
    /** Constant <code>serialVersionUID=3762816201716414519L</code> */
    private static final long serialVersionUID = 3762816201716414519L;

}
