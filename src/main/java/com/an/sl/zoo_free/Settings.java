/*
 * Keeps in static fields the state that every screen reads and changes: whether the music plays,
 * the coins, the answer and streak counters, the three medal counts and the list of 29 animals.
 * Because they are static, a value that one screen writes is there for the next screen of the same
 * process without travelling in an Intent, and all of them return to their defaults when a new
 * process starts. The two arrays are parallel: index i of names_29animal and of animals_info
 * describe the same animal, so both must keep 29 entries in the same alphabetical order.
 */
package com.an.sl.zoo_free;

/**
 * State shared by all screens: sound, coins, scores, medals and the animals
 */
public class Settings {
    /**
     * Starts true; being static it outlives a single screen, so the test base sets it back to true
     * before each test.
     */
    static boolean flag_sound = true; // background music on
    static int coins;
    static int counter; // answers given
    static int total_count; // answers of the current streak
    static int b_count, s_count, g_count; // bronze, silver and gold medals
    /**
     * False by default, like the int counters, which stay at 0 until a screen sets them.
     */
    static boolean flag_totalCount; // a streak is being counted

    // by alphabet, in the order of the asset pictures
    static String[] names_29animal = {"Alligator", "Bat", "Camel", "Dolphin",
            "Elephant", "Flamingo", "Giraffe", "Guinea pig", "Horse", "Ibis",
            "Jackal", "Koala", "Lamb", "Monkey", "Numbat", "Owl", "Panda", "Pig",
            "Quetzal", "Rabbit", "Squirrel", "Tiger", "Turtle", "Unau", "Vulture",
            "Wolf", "Xenopus", "Yak", "Zebra"};

    // one fact for each animal of names_29animal, in the same order
    static String[] animals_info = {
            "A big reptile with strong jaws, at home in rivers of the USA and China.",
            "The only mammal that can really fly. It sleeps upside down.",
            "It keeps fat in the humps on its back and can go long without water.",
            "A clever sea mammal that talks with clicks and whistles.",
            "The largest land animal, with a long trunk and big ears.",
            "A pink bird that often stands on one leg.",
            "The tallest animal, with a very long neck.",
            "A small, friendly pet rodent from South America.",
            "People ride it, and it can sleep standing up.",
            "A wading bird with a long, down-curved bill.",
            "A wild dog of Africa and Asia that hunts at night.",
            "It lives in eucalyptus trees and carries its baby in a pouch.",
            "A young sheep. Its wool keeps people warm.",
            "It climbs trees and swings from branch to branch.",
            "A small striped marsupial that eats termites.",
            "A night bird with big eyes that can turn its head far around.",
            "A black and white bear that eats bamboo.",
            "A farm animal with a curly tail that likes to roll in mud.",
            "A bright green bird with long tail feathers from Central America.",
            "It has long ears, hops and lives in burrows.",
            "A tree rodent with a bushy tail that hides nuts.",
            "The largest cat, orange with dark stripes.",
            "A reptile that carries its shell on its back.",
            "A slow two-toed sloth that hangs upside down in trees.",
            "A large bird of prey that eats dead animals.",
            "A wild dog that hunts in a pack and howls.",
            "A clawed frog from Africa that lives in water.",
            "A shaggy ox of the high mountains of Tibet.",
            "A wild horse of Africa with black and white stripes."};
}
