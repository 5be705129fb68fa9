/*
 * Adds no state to EtatDTOBean; it only makes that bean a StateDTO.
 */
package fr.lorlerex.reefdb.dto;

/**
 * <p>StateDTOBean class.</p>
 */
public class StateDTOBean extends EtatDTOBean implements StateDTO {

    private static final long serialVersionUID = 1L;
}
