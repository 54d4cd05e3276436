/*
 * Holds one public name. Lombok's @AllArgsConstructor supplies the DataDTO(String name)
 * constructor.
 */
package com.talvarex.RotaryMaduraiMetro.models;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class DataDTO {

    public String name;
}
