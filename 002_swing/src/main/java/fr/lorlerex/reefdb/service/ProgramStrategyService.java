package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The programs and their strategies of the local store.
 */
public class ProgramStrategyService {

    private final ReefDbDataStore store;

    public ProgramStrategyService(ReefDbDataStore store) {
        this.store = store;
    }

    public List<ProgramDTO> getPrograms(StatusFilter statusFilter) {
        return store.getAll(ProgramDTO.class).stream().filter(program -> statusFilter.accept(program.getStatus())).collect(Collectors.toList());
    }
}
