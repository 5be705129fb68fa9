package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The reference data ("referentials") of the local store.
 */
public class ReferentialService {

    private final ReefDbDataStore store;

    public ReferentialService(ReefDbDataStore store) {
        this.store = store;
    }

    public List<LocationDTO> getLocations(StatusFilter statusFilter) {
        return store.getAll(LocationDTO.class).stream().filter(location -> statusFilter.accept(location.getStatus())).collect(Collectors.toList());
    }

    public List<SamplingEquipmentDTO> getSamplingEquipments(StatusFilter statusFilter) {
        return store.getAll(SamplingEquipmentDTO.class).stream().filter(equipment -> statusFilter.accept(equipment.getStatus())).collect(Collectors.toList());
    }
}
