package org.norsavo.dxnapp.Class;

/**
 * One product or category: its name, description, image URL and the color it is shown in. The
 * no-argument constructor and setters let the database build it from a stored record.
 */
public class Listdata {

    private String name;
    private String descrpion;
    private String image;
    private String color;

    public Listdata() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescrpion() {
        return descrpion;
    }

    public void setDescrpion(String descrpion) {
        this.descrpion = descrpion;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
