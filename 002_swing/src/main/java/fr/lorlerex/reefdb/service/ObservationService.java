package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.SearchDateDTO;
import fr.lorlerex.reefdb.dto.StateDTO;
import fr.lorlerex.reefdb.dto.SynchronizationStatusDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyFilterDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import static org.nuiton.i18n.I18n.t;

/**
 * The observation data of the local store: the surveys and their sampling operations. The
 * surveys it returns are copies (with copies of their operations) that the screens may change
 * freely; saving stores copies of the given surveys.
 */
public class ObservationService {

    /** Search date criterion: the survey's date is the first date. */
    public static final int SEARCH_DATE_EQUAL = 1;

    /** Search date criterion: the survey's date is before the first date. */
    public static final int SEARCH_DATE_BEFORE = 2;

    /** Search date criterion: the survey's date is after the first date. */
    public static final int SEARCH_DATE_AFTER = 3;

    /** Search date criterion: the survey's date is between the two dates, both included. */
    public static final int SEARCH_DATE_BETWEEN = 4;

    public static final int STATE_NOT_CONTROLLED = 1;

    public static final int STATE_CONTROLLED = 2;

    public static final int STATE_VALIDATED = 3;

    public static final int STATE_QUALIFIED = 4;

    /** Synchronization status of data changed here and not yet sent to the server. */
    public static final String SYNCHRONIZATION_DIRTY = "DIRTY";

    public static final String SYNCHRONIZATION_READY = "READY_TO_SYNCHRONIZE";

    public static final String SYNCHRONIZATION_SYNCHRONIZED = "SYNCHRONIZED";

    private final ReefDbDataStore store;

    private final List<StateDTO> states = new ArrayList<>();

    private final List<SynchronizationStatusDTO> synchronizationStatuses = new ArrayList<>();

    private final List<SearchDateDTO> searchDates = new ArrayList<>();

    public ObservationService(ReefDbDataStore store) {
        this.store = store;
        String[] stateNames = {"notControlled", "controlled", "validated", "qualified"};
        for (int i = 0; i < stateNames.length; i++) {
            StateDTO state = ReefDbBeanFactory.newStateDTO();
            state.setId(STATE_NOT_CONTROLLED + i);
            state.setName(t("reefdb.state." + stateNames[i]));
            states.add(state);
        }
        for (String code : new String[]{SYNCHRONIZATION_DIRTY, SYNCHRONIZATION_READY, SYNCHRONIZATION_SYNCHRONIZED}) {
            SynchronizationStatusDTO status = ReefDbBeanFactory.newSynchronizationStatusDTO();
            status.setCode(code);
            status.setName(t("reefdb.synchronizationStatus." + code));
            synchronizationStatuses.add(status);
        }
        String[] searchDateNames = {"equal", "before", "after", "between"};
        for (int i = 0; i < searchDateNames.length; i++) {
            SearchDateDTO searchDate = ReefDbBeanFactory.newSearchDateDTO();
            searchDate.setId(SEARCH_DATE_EQUAL + i);
            searchDate.setName(t("reefdb.searchDate." + searchDateNames[i]));
            searchDates.add(searchDate);
        }
    }

    public List<StateDTO> getStates() {
        return states;
    }

    public List<SynchronizationStatusDTO> getSynchronizationStatuses() {
        return synchronizationStatuses;
    }

    public List<SearchDateDTO> getSearchDates() {
        return searchDates;
    }

    /** The synchronization status of the given code. */
    public SynchronizationStatusDTO getSynchronizationStatus(String code) {
        return synchronizationStatuses.stream().filter(status -> status.getCode().equals(code)).findFirst().orElse(null);
    }

    /** The state of a survey, from the last of its control, validation and qualification. */
    public StateDTO getState(SurveyDTO survey) {
        int id = survey.getQualificationDate() != null ? STATE_QUALIFIED
                : survey.getValidationDate() != null ? STATE_VALIDATED
                : survey.getControlDate() != null ? STATE_CONTROLLED : STATE_NOT_CONTROLLED;
        return states.get(id - STATE_NOT_CONTROLLED);
    }

    /** Copies of the stored surveys that meet every criterion the filter gives. */
    public List<SurveyDTO> getSurveys(SurveyFilterDTO filter) {
        List<SurveyDTO> result = new ArrayList<>();
        for (SurveyDTO survey : store.getAll(SurveyDTO.class)) {
            if (matches(survey, filter)) {
                result.add(copy(survey));
            }
        }
        return result;
    }

    private boolean matches(SurveyDTO survey, SurveyFilterDTO filter) {
        if (filter.getCampaignId() != null && (survey.getCampaign() == null || !filter.getCampaignId().equals(survey.getCampaign().getId()))) {
            return false;
        }
        if (filter.getProgramCode() != null && (survey.getProgram() == null || !filter.getProgramCode().equals(survey.getProgram().getCode()))) {
            return false;
        }
        if (filter.getLocationId() != null && (survey.getLocation() == null || !filter.getLocationId().equals(survey.getLocation().getId()))) {
            return false;
        }
        if (filter.getStateId() != null && !filter.getStateId().equals(getState(survey).getId())) {
            return false;
        }
        if (filter.getShareCode() != null && (survey.getSynchronizationStatus() == null
                || !filter.getShareCode().equals(survey.getSynchronizationStatus().getCode()))) {
            return false;
        }
        if (filter.getComment() != null && !filter.getComment().trim().isEmpty() && (survey.getComment() == null
                || !survey.getComment().toLowerCase(Locale.ROOT).contains(filter.getComment().trim().toLowerCase(Locale.ROOT)))) {
            return false;
        }
        return matchesDate(survey.getDate(), filter.getSearchDateId(), filter.getDate1(), filter.getDate2());
    }

    /** Whether the date meets the date criterion; a criterion without its first date is none. */
    static boolean matchesDate(LocalDate date, Integer searchDateId, LocalDate date1, LocalDate date2) {
        if (searchDateId == null || date1 == null) {
            return true;
        }
        if (date == null) {
            return false;
        }
        switch (searchDateId) {
            case SEARCH_DATE_EQUAL:
                return date.equals(date1);
            case SEARCH_DATE_BEFORE:
                return date.isBefore(date1);
            case SEARCH_DATE_AFTER:
                return date.isAfter(date1);
            default:
                return !date.isBefore(date1) && (date2 == null || !date.isAfter(date2));
        }
    }

    /**
     * Stores copies of the surveys (and of their operations); those without an id, and their new
     * operations, get one first. They become changed here, not yet sent to the server.
     */
    public void saveSurveys(Collection<SurveyDTO> surveys) {
        for (SurveyDTO survey : surveys) {
            for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
                if (operation.getId() == null) {
                    operation.setId(store.newId());
                }
            }
            if (survey.getId() == null) {
                survey.setId(store.newId());
            }
            survey.setSynchronizationStatus(getSynchronizationStatus(SYNCHRONIZATION_DIRTY));
            store.put(SurveyDTO.class, copy(survey));
        }
        store.write();
    }

    public void deleteSurveys(Collection<SurveyDTO> surveys) {
        for (SurveyDTO survey : surveys) {
            store.remove(SurveyDTO.class, survey);
        }
        store.write();
    }

    /** A copy of the survey whose operations (a list, empty when it had none) are copies too. */
    public SurveyDTO copy(SurveyDTO survey) {
        SurveyDTO copy = (SurveyDTO) survey.clone();
        List<SamplingOperationDTO> operations = new ArrayList<>();
        if (survey.getSamplingOperations() != null) {
            for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
                operations.add((SamplingOperationDTO) operation.clone());
            }
        }
        copy.setSamplingOperations(operations);
        return copy;
    }
}
