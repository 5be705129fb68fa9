package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.CoordinateDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.SearchDateDTO;
import fr.lorlerex.reefdb.dto.StateDTO;
import fr.lorlerex.reefdb.dto.SynchronizationStatusDTO;
import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.dto.data.photo.PhotoDTO;
import fr.lorlerex.reefdb.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyFilterDTO;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.nuiton.i18n.I18n.t;

/**
 * The observation data of the local store: the surveys, their sampling operations, measurements
 * and photos. The surveys it returns are copies (with copies of their operations, measurements and
 * photos) that the screens may change freely; saving stores copies of the given surveys. The
 * files of the photos are kept in the folder {@value #PHOTO_DIRECTORY} of the data folder.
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

    /**
     * getState indexes the states list by id minus STATE_NOT_CONTROLLED. These ids must stay
     * consecutive from 1, in the order of stateNames in the constructor.
     */
    public static final int STATE_NOT_CONTROLLED = 1;

    public static final int STATE_CONTROLLED = 2;

    public static final int STATE_VALIDATED = 3;

    public static final int STATE_QUALIFIED = 4;

    /** Synchronization status of data changed here and not yet sent to the server. */
    public static final String SYNCHRONIZATION_DIRTY = "DIRTY";

    /**
     * The codes are also matched against a survey filter's share code.
     */
    public static final String SYNCHRONIZATION_READY = "READY_TO_SYNCHRONIZE";

    public static final String SYNCHRONIZATION_SYNCHRONIZED = "SYNCHRONIZED";

    /** The folder of the photo files, in the data folder. */
    public static final String PHOTO_DIRECTORY = "photos";

    private final ReefDbDataStore store;

    private final List<StateDTO> states = new ArrayList<>();

    private final List<SynchronizationStatusDTO> synchronizationStatuses = new ArrayList<>();

    private final List<SearchDateDTO> searchDates = new ArrayList<>();

    public ObservationService(ReefDbDataStore store) {
        this.store = store;
        String[] stateNames = {"notControlled", "controlled", "validated", "qualified"};
        for (int i = 0; i < stateNames.length; i++) {
            StateDTO state = ReefDbBeanFactory.newStateDTO();
            // Ids are 1 plus the index, which ties each name to its constant.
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
            // Ids are 1 plus the index, matching the SEARCH_DATE_ constants used by matchesDate.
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
        // The result is null when no status has the code. A null code gives null rather than
        // throwing.
        return synchronizationStatuses.stream().filter(status -> status.getCode().equals(code)).findFirst().orElse(null);
    }

    /** The state of a survey, from the last of its control, validation and qualification. */
    public StateDTO getState(SurveyDTO survey) {
        // Qualification outranks validation, which outranks control, whatever their dates. The
        // state is derived here and never stored.
        int id = survey.getQualificationDate() != null ? STATE_QUALIFIED
                : survey.getValidationDate() != null ? STATE_VALIDATED
                : survey.getControlDate() != null ? STATE_CONTROLLED : STATE_NOT_CONTROLLED;
        // For example, STATE_VALIDATED (3) gives index 2.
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
        // A null criterion is skipped. A set criterion fails for a survey that lacks the object it
        // tests.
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
        // A blank comment criterion is ignored. The test is a trimmed, case-insensitive substring
        // match, and Locale.ROOT keeps case folding independent of the default locale.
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
        // Once a date criterion is set, a survey without a date never meets it.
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
                // This covers BETWEEN and any unknown id. A missing second date leaves the range
                // open at the end.
                return !date.isBefore(date1) && (date2 == null || !date.isAfter(date2));
        }
    }

    /** A copy of the stored survey of the given id, or null. */
    public SurveyDTO getSurvey(Integer id) {
        SurveyDTO survey = id == null ? null : store.get(SurveyDTO.class, id);
        return survey == null ? null : copy(survey);
    }

    /**
     * Stores copies of the surveys (and of their operations, measurements and photos); those
     * without an id, and their new operations, measurements and photos, get one first. The files
     * of their new photos are copied into the photo folder, those of their removed photos are
     * deleted. They become changed here (now), not yet sent to the server.
     */
    public void saveSurveys(Collection<SurveyDTO> surveys) {
        for (SurveyDTO survey : surveys) {
            // The survey's operation list must be non-null. Copies made by copy always have one.
            for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
                if (operation.getId() == null) {
                    // Ids are given before copying, so the screen's objects and the stored copies
                    // share them.
                    operation.setId(store.newId());
                }
                giveIds(operation.getMeasurements());
            }
            giveIds(survey.getMeasurements());
            giveIds(survey.getPhotos());
            if (survey.getId() == null) {
                survey.setId(store.newId());
            }
            // The previous stored version is read before put. Its photos missing from the given
            // survey are the removed ones, whose files go.
            SurveyDTO stored = store.get(SurveyDTO.class, survey.getId());
            if (stored != null && stored.getPhotos() != null) {
                for (PhotoDTO photo : stored.getPhotos()) {
                    if (survey.getPhotos() == null || survey.getPhotos().stream().noneMatch(kept -> photo.getId().equals(kept.getId()))) {
                        deletePhotoFile(photo, survey);
                    }
                }
            }
            if (survey.getPhotos() != null) {
                // Copying runs after giveIds, because the copied file's name starts with the
                // photo's id. It also runs before the copy below, so the store gets the
                // photo-folder path.
                survey.getPhotos().forEach(this::copyPhotoFile);
            }
            survey.setUpdateDate(new Date());
            survey.setSynchronizationStatus(getSynchronizationStatus(SYNCHRONIZATION_DIRTY));
            store.put(SurveyDTO.class, copy(survey));
        }
        // There is a single write after all files are copied or deleted. If it fails, the photo
        // folder no longer matches the written store.
        store.write();
    }

    private void giveIds(List<? extends ReefDbBean> beans) {
        if (beans != null) {
            for (ReefDbBean bean : beans) {
                if (bean.getId() == null) {
                    bean.setId(store.newId());
                }
            }
        }
    }

    public void deleteSurveys(Collection<SurveyDTO> surveys) {
        for (SurveyDTO survey : surveys) {
            // The stored version's photos are the ones whose files are deleted, not the given
            // survey's.
            SurveyDTO stored = store.get(SurveyDTO.class, survey.getId());
            if (stored != null && stored.getPhotos() != null) {
                stored.getPhotos().forEach(photo -> deletePhotoFile(photo, survey));
            }
            store.remove(SurveyDTO.class, survey);
        }
        store.write();
    }

    /**
     * The file of the photo: the one chosen for it (an absolute path) until its survey is saved,
     * then its copy in the photo folder (a path in the data folder).
     */
    public File getPhotoFile(PhotoDTO photo) {
        if (photo.getPath() == null) {
            return null;
        }
        File file = new File(photo.getPath());
        // Relative paths resolve against the folder of the store's file.
        return file.isAbsolute() ? file : new File(store.getFile().getParentFile(), photo.getPath());
    }

    /** Copies the photo's chosen file into the photo folder (once the photo has an id). */
    private void copyPhotoFile(PhotoDTO photo) {
        File file = getPhotoFile(photo);
        // Only a chosen file (absolute path) is copied. A relative path is already in the photo
        // folder.
        if (file == null || !new File(photo.getPath()).isAbsolute()) {
            return;
        }
        // The id prefix keeps photos with the same file name apart: id 42 and reef.jpg give
        // photos/42-reef.jpg.
        String path = PHOTO_DIRECTORY + File.separator + photo.getId() + "-" + file.getName();
        try {
            File copy = new File(store.getFile().getParentFile(), path);
            Files.createDirectories(copy.getParentFile().toPath());
            // Saving the same photo again overwrites its earlier copy.
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not copy the photo " + file, e);
        }
        // The path changes only after the copy succeeds. On failure the exception stops the save
        // before the store is written.
        photo.setPath(path);
    }

    /** Deletes the photo's file from the photo folder, unless a photo of another survey has it too (a copied survey). */
    private void deletePhotoFile(PhotoDTO photo, SurveyDTO owner) {
        File file = getPhotoFile(photo);
        // A chosen file outside the photo folder is never deleted.
        if (file == null || new File(photo.getPath()).isAbsolute()) {
            return;
        }
        for (SurveyDTO survey : store.getAll(SurveyDTO.class)) {
            // The owner is skipped by id because it is still in the store here. Every stored
            // survey must have an id.
            if (!survey.getId().equals(owner.getId()) && survey.getPhotos() != null
                    && survey.getPhotos().stream().anyMatch(other -> photo.getPath().equals(other.getPath()))) {
                return;
            }
        }
        // The result is ignored, so a file that is already gone is not an error.
        file.delete();
    }

    /**
     * A copy of the survey whose operations (a list, empty when it had none), measurements,
     * photos (of the copied operations), observers and coordinate are copies too.
     */
    public SurveyDTO copy(SurveyDTO survey) {
        SurveyDTO copy = (SurveyDTO) survey.clone();
        List<SamplingOperationDTO> operations = new ArrayList<>();
        // Keys are compared by identity, so each photo is re-pointed to the copy of its own
        // operation object. A photo whose operation is not among the survey's gets null.
        Map<SamplingOperationDTO, SamplingOperationDTO> operationCopies = new IdentityHashMap<>();
        if (survey.getSamplingOperations() != null) {
            for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
                SamplingOperationDTO operationCopy = (SamplingOperationDTO) operation.clone();
                operationCopy.setMeasurements(copyMeasurements(operation.getMeasurements()));
                operationCopies.put(operation, operationCopy);
                operations.add(operationCopy);
            }
        }
        copy.setSamplingOperations(operations);
        copy.setMeasurements(copyMeasurements(survey.getMeasurements()));
        List<PhotoDTO> photos = new ArrayList<>();
        if (survey.getPhotos() != null) {
            for (PhotoDTO photo : survey.getPhotos()) {
                PhotoDTO photoCopy = (PhotoDTO) photo.clone();
                photoCopy.setSamplingOperation(operationCopies.get(photo.getSamplingOperation()));
                photos.add(photoCopy);
            }
        }
        copy.setPhotos(photos);
        // The observer list is new, but the observers in it are shared.
        copy.setObservers(survey.getObservers() == null ? new ArrayList<>() : new ArrayList<>(survey.getObservers()));
        if (survey.getCoordinate() != null) {
            copy.setCoordinate((CoordinateDTO) survey.getCoordinate().clone());
        }
        return copy;
    }

    private static List<MeasurementDTO> copyMeasurements(List<MeasurementDTO> measurements) {
        List<MeasurementDTO> copies = new ArrayList<>();
        if (measurements != null) {
            for (MeasurementDTO measurement : measurements) {
                copies.add((MeasurementDTO) measurement.clone());
            }
        }
        return copies;
    }
}
