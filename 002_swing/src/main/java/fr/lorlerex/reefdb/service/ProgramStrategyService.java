package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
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
     * Stores the programs edited in a screen (copies of the stored ones, or new ones): a stored
     * one takes their values, so that the surveys that refer to it see them; a new one gets an id
     * and is stored as a copy. Their strategies, applied strategies and pmfms get an id too; an
     * applied strategy without period is not stored. Then the store is written.
     */
    public void savePrograms(Collection<ProgramDTO> programs) {
        for (ProgramDTO program : programs) {
            if (program.getId() == null) {
                // The id is set on the given program too, so the screen's object matches the
                // stored one.
                program.setId(store.newId());
            }
            // The program's strategy list and each strategy's lists must be non-null.
            for (StrategyDTO strategy : program.getStrategies()) {
                newIds(strategy);
            }
            ProgramDTO copy = copy(program);
            for (StrategyDTO strategy : copy.getStrategies()) {
                // Applied strategies without a period are dropped from the copy only. The screen's
                // program keeps them.
                strategy.getAppliedStrategies().removeIf(appliedStrategy -> !isApplied(appliedStrategy));
            }
            // A stored program is updated in place rather than replaced, so surveys holding it see
            // the new values.
            ProgramDTO stored = store.get(ProgramDTO.class, program.getId());
            if (stored == null) {
                store.put(ProgramDTO.class, copy);
            } else {
                stored.setCode(copy.getCode());
                stored.setName(copy.getName());
                stored.setDescription(copy.getDescription());
                stored.setComment(copy.getComment());
                stored.setStatus(copy.getStatus());
                // These lists come from the copy, so the stored program shares none with the
                // screen's one.
                stored.setStrategies(copy.getStrategies());
                stored.setLocations(copy.getLocations());
                stored.setManagerPersons(copy.getManagerPersons());
                stored.setRecorderPersons(copy.getRecorderPersons());
                stored.setRecorderDepartments(copy.getRecorderDepartments());
            }
        }
        store.write();
    }

    public void deletePrograms(Collection<ProgramDTO> programs) {
        for (ProgramDTO program : programs) {
            store.remove(ProgramDTO.class, program);
        }
        store.write();
    }

    /** Whether the strategy is applied at the location: it has a period there. */
    public static boolean isApplied(AppliedStrategyDTO appliedStrategy) {
        // Either date is enough. A period open at one end counts as applied.
        return appliedStrategy.getStartDate() != null || appliedStrategy.getEndDate() != null;
    }

    /**
     * A copy of the program, to edit it apart from the stored one: its lists are its own, its
     * strategies are copies.
     */
    public static ProgramDTO copy(ProgramDTO program) {
        ProgramDTO copy = (ProgramDTO) program.clone();
        copy.setStrategies(program.getStrategies() == null ? new ArrayList<>()
                : program.getStrategies().stream().map(ProgramStrategyService::copy).collect(Collectors.toCollection(ArrayList::new)));
        copy.setLocations(newList(program.getLocations()));
        copy.setManagerPersons(newList(program.getManagerPersons()));
        copy.setRecorderPersons(newList(program.getRecorderPersons()));
        copy.setRecorderDepartments(newList(program.getRecorderDepartments()));
        return copy;
    }

    /** A copy of the strategy, with copies of its applied strategies and pmfms. */
    public static StrategyDTO copy(StrategyDTO strategy) {
        StrategyDTO copy = (StrategyDTO) strategy.clone();
        copy.setAppliedStrategies(clones(strategy.getAppliedStrategies()));
        copy.setPmfmStrategies(clones(strategy.getPmfmStrategies()));
        return copy;
    }

    /** A list of its own with the elements of the given one (none when null). */
    private static <T> List<T> newList(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** A list of copies of the beans of the given one (none when null). */
    @SuppressWarnings("unchecked")
    private static <B extends ReefDbBean> List<B> clones(List<B> beans) {
        // The unchecked cast relies on clone returning an object of the bean's own class.
        return beans == null ? new ArrayList<>() : beans.stream().map(bean -> (B) bean.clone()).collect(Collectors.toCollection(ArrayList::new));
    }

    private void newIds(StrategyDTO strategy) {
        if (strategy.getId() == null) {
            strategy.setId(store.newId());
        }
        for (AppliedStrategyDTO appliedStrategy : strategy.getAppliedStrategies()) {
            // Applied strategies without a period get no id, since they are not stored.
            if (appliedStrategy.getId() == null && isApplied(appliedStrategy)) {
                appliedStrategy.setId(store.newId());
            }
        }
        for (PmfmStrategyDTO pmfmStrategy : strategy.getPmfmStrategies()) {
            if (pmfmStrategy.getId() == null) {
                pmfmStrategy.setId(store.newId());
            }
        }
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
        // The program is found by code, not id. The given program is used when no stored one has
        // its code, which includes a null code.
        ProgramDTO stored = store.getAll(ProgramDTO.class).stream().filter(each -> each.getCode() != null && each.getCode().equals(program.getCode()))
                .findFirst().orElse(program);
        if (stored.getStrategies() == null) {
            return pmfmStrategies;
        }
        for (StrategyDTO strategy : stored.getStrategies()) {
            // A strategy's PMFMs are added once, however many of its applied strategies match. Two
            // matching strategies can add the same PMFM twice.
            if (strategy.getAppliedStrategies() != null && strategy.getPmfmStrategies() != null
                    && strategy.getAppliedStrategies().stream().anyMatch(applied -> appliesTo(applied, location, date))) {
                pmfmStrategies.addAll(strategy.getPmfmStrategies());
            }
        }
        return pmfmStrategies;
    }

    private static boolean appliesTo(AppliedStrategyDTO applied, LocationDTO location, LocalDate date) {
        // A missing start or end leaves the period open, and both ends are included. A location
        // without an id never matches.
        return applied.getLocation() != null && applied.getLocation().getId() != null && applied.getLocation().getId().equals(location.getId())
                && (applied.getStartDate() == null || !date.isBefore(applied.getStartDate()))
                && (applied.getEndDate() == null || !date.isAfter(applied.getEndDate()));
    }
}
