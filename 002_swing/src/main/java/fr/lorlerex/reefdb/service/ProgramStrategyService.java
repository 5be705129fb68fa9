package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;

import java.time.LocalDate;
import java.util.ArrayList;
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

    /**
     * The PMFMs of the program's strategies that apply at the location on the date (a strategy
     * applies where one of its applied strategies is for that location and its period, without
     * start or end when they are missing, holds the date), as stored now.
     */
    public List<PmfmStrategyDTO> getPmfmStrategies(ProgramDTO program, LocationDTO location, LocalDate date) {
        List<PmfmStrategyDTO> pmfmStrategies = new ArrayList<>();
        if (program == null || location == null || date == null) {
            return pmfmStrategies;
        }
        ProgramDTO stored = store.getAll(ProgramDTO.class).stream().filter(each -> each.getCode() != null && each.getCode().equals(program.getCode()))
                .findFirst().orElse(program);
        if (stored.getStrategies() == null) {
            return pmfmStrategies;
        }
        for (StrategyDTO strategy : stored.getStrategies()) {
            if (strategy.getAppliedStrategies() != null && strategy.getPmfmStrategies() != null
                    && strategy.getAppliedStrategies().stream().anyMatch(applied -> appliesTo(applied, location, date))) {
                pmfmStrategies.addAll(strategy.getPmfmStrategies());
            }
        }
        return pmfmStrategies;
    }

    private static boolean appliesTo(AppliedStrategyDTO applied, LocationDTO location, LocalDate date) {
        return applied.getLocation() != null && applied.getLocation().getId() != null && applied.getLocation().getId().equals(location.getId())
                && (applied.getStartDate() == null || !date.isBefore(applied.getStartDate()))
                && (applied.getEndDate() == null || !date.isAfter(applied.getEndDate()));
    }
}
