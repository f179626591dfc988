package com.an.sl.zoo_free;

/**
 * One animal: its index, name, fact and the asset file names of its pictures
 */
public class Animal {
    int id;
    String info;
    private String name, picAnimal, picAnimalSmall;

    public Animal() {
    }

    /**
     * Sets only the fact; id stays 0 and the name and both picture names stay null until their
     * setters run.
     */
    public Animal(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicAnimal(String picAnimal) {
        this.picAnimal = picAnimal;
    }

    public String getPicAnimal() {
        return picAnimal;
    }

    public void setPicAnimalSmall(String picAnimalSmall) {
        this.picAnimalSmall = picAnimalSmall;
    }

    public String getPicAnimalSmall() {
        return picAnimalSmall;
    }
}
