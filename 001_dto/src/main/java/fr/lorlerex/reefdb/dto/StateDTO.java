package fr.lorlerex.reefdb.dto;

/**
 * <p>StateDTO interface: the state of a survey; {@link EtatDTO} is its older name.</p>
 */
public interface StateDTO extends EtatDTO {
}
