/*
 * Shows one of 29 animals, indexed 0 to 28, with pictures taken from three asset folders whose
 * listings are read once in onCreate and indexed by the current position i. The next and previous
 * buttons step i with wraparound and call setAnimal, which picks a locked or a full layout from an
 * in-memory list of locked indexes. Coins live in Settings.coins and are saved in default shared
 * preferences under "coins". Spending a coin unlocks the current animal, and a rewarded video from
 * the shared MainZooActivity.ad adds one coin. A single MediaPlayer field switches between the
 * jungle background and per-animal voice clips, and Settings.flag_sound decides whether the
 * background starts on navigation and on resume.
 */
package com.an.sl.zoo_free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Animal details screen; background sound follows flag_sound from Settings
 */
@SuppressWarnings("ALL")
public class Activity3_animal_details extends Activity implements RewardedVideoAdListener  {
    TextView tv_a_name, tv_coins;
    ScrollView mainScrollView;
    /**
     * Asset file names listed from long5, foods and home2; entry i of each array is the image for
     * animal i.
     */
    String[] pic_ary, pic_food_ary, pic_home_ary, sounds_an_ary;
    ImageView iv_animal_pic, iv_food_pic, iv_home_pic, iv_coins, iv_lock;
    /**
     * Fact texts, one per index 0 to 28; lisBtnInfo reads entry i.
     */
    ArrayList<Animal> animals;
    /**
     * Indexes still locked in this screen instance: filled by init_locked_ary and shrunk by
     * unlock_me, so each new onCreate starts again from the full set.
     */
    ArrayList<Integer> ary_of_locked;
    Intent intent;
    Display display;
    /**
     * i is the current animal index, 0 to 28; sender is the caller's code read from the intent;
     * height is the display height in pixels and picks the name text size.
     */
    int i, sender, height;
    AssetManager assets;
    /**
     * Holds one player at a time, either the jungle background or a voice clip; each swap in the
     * shown code releases the old player before creating the next.
     */
    MediaPlayer mplayer;
    Button btnInfo;
    ImageButton btnNext, btnPrevious, btnPause;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Set when this screen asks for an ad so that onRewardedVideoAdLoaded shows it; cleared after
     * a reward so that a later load does not pop up by itself.
     */
    boolean if_show;

    /**
     * The order matters: assets must be set before picToary runs, and animals, preferences and
     * ary_of_locked must exist before setAnimal reads them at the end.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity3_a_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        iv_animal_pic = findViewById(R.id.ivBigAnimalPic);
        iv_lock = findViewById(R.id.iv_lock);
        // The lock opens an ad at first; setAnimal and onRewarded replace this listener with the
        // right one for the current coin count.
        iv_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go_ad(null);

            }
        });
        iv_animal_pic.setOnClickListener(lis_go_ad);
        iv_food_pic = findViewById(R.id.iv_food);
        // In the locked layout this view shows the buy-full image and opens the store page;
        // setAnimal disables it for unlocked animals.
        iv_food_pic.setOnClickListener(lis_go_full);
        iv_home_pic = findViewById(R.id.iv_home);
        iv_home_pic.setOnClickListener(lis_go_ad);
        iv_coins = findViewById(R.id.iv_coin);
        // A view keeps only its last click listener, so this replaces lis_go_ad set above and a
        // tap on the picture plays the animal voice.
        iv_animal_pic.setOnClickListener(lis_make_sound);

        mainScrollView = findViewById(R.id.scrollv);
        tv_a_name = findViewById(R.id.tv_animal_name);
        tv_coins = findViewById(R.id.tv_coins);

        btnInfo = findViewById(R.id.buttonInfo);
        btnInfo.setOnClickListener(lisBtnInfo);

        btnNext = findViewById(R.id.imageButtonNext);
        btnNext.setOnClickListener(lis_next_animals);

        btnPrevious = findViewById(R.id.imageButtonPreview);
        btnPrevious.setOnClickListener(lis_pre_animals);

        btnPause = findViewById(R.id.imageButton4);
        btnPause.setOnClickListener(lis_pause);

        assets = getAssets();
        // setAnimal uses position i in each listing for animal i, so every folder needs at least
        // 29 entries in matching order.
        pic_ary = picToary("long5", pic_ary);
        pic_food_ary = picToary("foods", pic_food_ary);
        pic_home_ary = picToary("home2", pic_home_ary);
        sounds_an_ary = new String[0];

        display = getWindowManager().getDefaultDisplay();
        // Display.getHeight is in pixels; setAnimal compares it with 981.
        height = display.getHeight();

        // From here on, callbacks of the shared rewarded ad object come to this screen.
        MainZooActivity.ad.setRewardedVideoAdListener(this);

        try {
            intent = getIntent();
            // Unless sender is 99, the incoming index is raised past three positions, and each
            // test sees the already raised value. Example: 5 stays 5, 6 becomes 7, 16 becomes 17
            // and then 18, and 20 becomes 21, 22 and then 23. So 6, 17 and 22 are never reached
            // this way.
            i = intent.getExtras().getInt("key1");
            sender = intent.getExtras().getInt("sender");
            if (sender != 99) {
                if (i > 5) i++;
                if (i > 16) i++;
                if (i > 21) i++;
            }
        } catch (Exception e) {
            // With no extras, getExtras returns null and the call throws, so the screen falls back
            // to the first animal.
            i = 0;
            e.printStackTrace();
        }
        // MediaPlayer.create returns a prepared player that is not yet playing; onResume runs
        // after onCreate and starts it when flag_sound is set.
        mplayer = MediaPlayer.create(this, R.raw.jungle_day);
        /**
         * if_sound,static field
         */
        if (!Settings.flag_sound) {
            mplayer.pause();
            btnPause.setImageResource(R.drawable.volium);
        }
        animals = new ArrayList<Animal>();
        initInfo();
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        // The count goes into the static Settings.coins so that other screens share it; it is 0
        // when nothing was saved.
        Settings.coins = preferences.getInt("coins", 0);
        tv_coins.setText("" + Settings.coins);

        ary_of_locked = new ArrayList<Integer>();
        init_locked_ary();
        setAnimal();

    }//onCreate

    /**
     * set locked animal indexes
     */
    void init_locked_ary() {
        // add autoboxes each int to an Integer, which lets the equals(i) lookups match entries by
        // value.
        ary_of_locked.add(3);
        ary_of_locked.add(5);
        ary_of_locked.add(7);
        ary_of_locked.add(11);
        ary_of_locked.add(14);
        ary_of_locked.add(20);
        ary_of_locked.add(23);
        ary_of_locked.add(24);
        ary_of_locked.add(26);
    }

    /**
     * check if locked
     * @return is it locked
     */
    boolean if_the_animal_is_locked() {
        // x.equals(i) boxes i and compares values, so the result is true only when i is still in
        // ary_of_locked.
        boolean is_locked = false;
        for (Object x : ary_of_locked)
            if (x.equals(i)) {
                is_locked = true;
                break;
            }
        return is_locked;
    }

    /**
     * set Animal view
     */
    private void setAnimal() {
        // In the locked layout only the animal picture is loaded; the picture and the info button
        // are disabled, and the food and home views become buy-full and watch-for-coins buttons.
        if (if_the_animal_is_locked()) {
            // With at least one coin, the lock icon becomes a pay button. With no coins, it is a
            // lock that opens the ad.
            if (Settings.coins > 0) {
                iv_lock.setImageResource(R.drawable.coin_smallest);
                // pay spends a coin, unlocks i and redraws; the unlock_me and setAnimal calls
                // after it then find i already removed and draw the unlocked layout again.
                iv_lock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pay(null);
                        unlock_me(i);
                        iv_lock.setEnabled(false);
                        setAnimal();
                    }
                });
                // A light yellow background on the coin icon marks that a coin can be spent.
                iv_coins.setBackgroundColor(Color.argb(255, 251, 255, 155));
            } else {
                iv_lock.setImageResource(R.drawable.lock120);
                iv_lock.setOnClickListener(lis_go_ad);
            }
            iv_lock.setEnabled(true);

            // we're locked
            iv_animal_pic.setEnabled(false);
            btnInfo.setEnabled(false);

            iv_food_pic.setEnabled(true);
            iv_food_pic.setImageResource(R.drawable.buyfull_pro);

            iv_home_pic.setEnabled(true);
            iv_home_pic.setImageResource(R.drawable.watch_coins2);

            iv_lock.setVisibility(View.VISIBLE);

            loadFromAssets(iv_animal_pic, "long5/" + pic_ary[i]);

            tv_a_name.setText(Settings.names_29animal[i]);
            // text size depends on screen height
            if (height < 981) {
                tv_a_name.setTextSize(25F);
            } else {
                tv_a_name.setTextSize(45F);
            }
            // Both calls return the scroll view to the top, so a new animal is not shown at the
            // scroll position of the previous one.
            mainScrollView.fullScroll(ScrollView.FOCUS_UP);
            mainScrollView.smoothScrollTo(0, 0);

        } else {// unlocked
            // The same views are reused from animal to animal, so this branch undoes the coin
            // highlight and the enabled food and home views that the locked branch set.
            iv_coins.setBackgroundResource(0);
            iv_food_pic.setEnabled(false);
            iv_home_pic.setEnabled(false);
            iv_animal_pic.setEnabled(true);
            btnInfo.setEnabled(true);
            // INVISIBLE, unlike GONE, keeps the lock's space in the layout.
            iv_lock.setVisibility(View.INVISIBLE);

            loadFromAssets(iv_animal_pic, "long5/" + pic_ary[i]);
            loadFromAssets(iv_food_pic, "foods/" + pic_food_ary[i]);
            loadFromAssets(iv_home_pic, "home2/" + pic_home_ary[i]);

            tv_a_name.setText(Settings.names_29animal[i]);

            if (height < 981) {
                tv_a_name.setTextSize(25F);
            } else {
                tv_a_name.setTextSize(45F);
            }
            mainScrollView.fullScroll(ScrollView.FOCUS_UP);
            mainScrollView.smoothScrollTo(0, 0);
        }

    }

    /**
     * on pay settings
     *
     * @param v
     */
    public void pay(final View v) {
        // pay
        if (Settings.coins > 0) {
            // A coin is spent and written with commit, so a restart reads the lowered count; the
            // current animal is then unlocked and redrawn.
            Settings.coins--;
            tv_coins.setText("" + Settings.coins);
            editor.putInt("coins", Settings.coins);
            editor.commit();
            unlock_me(i);
            setAnimal();
        }
        // With zero coins nothing is spent, but the coin highlight is still cleared and the toast
        // still shows.
        iv_coins.setBackgroundResource(0);
        Toast.makeText(this, "paid", Toast.LENGTH_SHORT).show();
    }


    /**
     * @param i index of the animal to unlock
     */
    void unlock_me(int i) {
        // Because x is declared as Object, remove(Object) is chosen and removes the matching
        // value, not a position. Removing inside a for-each loop works here only because break
        // leaves the loop at once; going on would make the iterator throw
        // ConcurrentModificationException. The parameter i hides the field of the same name.
        for (Object x : ary_of_locked) {
            if (x.equals(i)) {
                ary_of_locked.remove(x);
                break;
            }
        }
    }

    /**
     * @param dir
     * @param ary
     * @return String ary
     */
    private String[] picToary(String dir, String[] ary) {
        try {
            // On IOException the array passed in is returned unchanged; in onCreate that is the
            // field's current value.
            ary = assets.list(dir);
        } catch (IOException e) {
            Toast.makeText(this, "picture error", Toast.LENGTH_SHORT).show();
        }
        return ary;
    }

    /**
     * Adds 29 facts, one per index; lisBtnInfo reads animals.get(i), so this order must match the
     * order of the names and images.
     */
    private void initInfo() {
        Animal animal;
        animal = new Animal(
                "Alligators are native to only the United States and China");
        animals.add(animal);
        animal = new Animal(
                "Bats are present throughout the world, with the exception of extremely cold regions. The largest bats are the flying foxes.");
        animals.add(animal);
        animal = new Animal(
                "A camel bears distinctive fatty deposits known as \"humps\" on its back.");
        animals.add(animal);
        animal = new Animal(
                "Dolphins are often regarded as one of Earth's most intelligent animals.");
        animals.add(animal);
        animal = new Animal(
                "Elephants are used as working animals in Asia");
        animals.add(animal);
        animal = new Animal(
                "Flamingos usually stand on one leg while the other is tucked beneath their bodies");
        animals.add(animal);
        animal = new Animal(
                "Giraffes live in herds of related females and their offspring, or bachelor herds of unrelated adult males, \n but are gregarious and may gather in large aggregations.");
        animals.add(animal);
        animal = new Animal(
                "In Western society, the domestic guinea pig has enjoyed widespread popularity as a household pet.");
        animals.add(animal);
        animal = new Animal(
                "Horses were historically used in warfare.  \nNowadays horses and humans interact in a wide variety of sport competitions as well as in working activities such as police work and agriculture.");
        animals.add(animal);
        animal = new Animal(
                "Ibises all have long, down-curved bills, and usually feed as a group.");
        animals.add(animal);
        animal = new Animal(
                "Jackals are wolflike animals that are related to dogs.");
        animals.add(animal);
        animal = new Animal(
                "Koalas are found in the eucalyptus forests of eastern Australia. \n " +
                        "They aren’t bears  – they are marsupials. \n  " +
                        "When an infant koala is born, it climbs up to its mother’s pouch. \n ");
        animals.add(animal);
        animal = new Animal(
                "Sheep - a domesticated animal that gives man wool and milk");
        animals.add(animal);
        animal = new Animal(
                "Many monkey species are tree-dwelling, although there are species that live primarily on the ground, such as baboons.");
        animals.add(animal);
        animal = new Animal(
                "The numbat is an emblem of Western Australia and protected by conservation programs.");
        animals.add(animal);
        animal = new Animal(
                "Owls are birds mostly solitary and nocturnal birds. \nOwls hunt mostly small mammals, insects, and other birds, although a few species specialize in hunting fish.");
        animals.add(animal);
        animal = new Animal(
                "Panda is a bamboo bear, one of the rarest animals listed in the international Red Book. \n" +
                        "On the day an adult panda eats up to 30 kg of bamboo.");
        animals.add(animal);
        animal = new Animal(
                "Domesticated pigs are commonly kept as pets on farms. \n Pigs are omnivores and can consume a wide range of food. Pigs are highly social and intelligent animals.");
        animals.add(animal);
        animal = new Animal(
                "Quetzal is the national emblem of Guatemala.");
        animals.add(animal);
        animal = new Animal(
                "There are thirty species of rabbits that reside all around the world.");
        animals.add(animal);
        animal = new Animal(
                "Squirrels are rodents, who live on trees and are often not afraid of people.");
        animals.add(animal);
        animal = new Animal(
                "The tiger is the largest cat species with dark vertical stripes on the fur. " +
                        "Tigers are predators, primarily preying on ungulates such as deers.");
        animals.add(animal);
        animal = new Animal(
                "Turtles are reptiles characterized by a special bony or cartilaginous shell developed from their ribs and acting as a shield. ");
        animals.add(animal);
        animal = new Animal(
                "Unaus (two-toed sloths) spend most of their lives hanging upside down from trees.");
        animals.add(animal);
        animal = new Animal(
                "Vultures are large birds of prey. They mostly eat dead meat.");
        animals.add(animal);
        animal = new Animal(
                "The gray wolf  is a social animal, travelling in families. \n The gray wolf is predator and only humans and tigers posing a serious threat to it.");
        animals.add(animal);
        animal = new Animal(
                "Xenopus is a type of frog found in many parts of Africa south of the Sahara.");
        animals.add(animal);
        animal = new Animal(
                "The yak is a large, shaggy ox with humped shoulders lives on high land, mostly in Tibet.");
        animals.add(animal);
        animal = new Animal(
                "Zebras live in various parts of Africa and are known for their black and white stripes.");
        animals.add(animal);
    }

    /**
     * loadFromAssets
     *
     * @param iv      parentImageView img
     * @param assPath path
     */
    public void loadFromAssets(final ImageView iv, String assPath) {
        try {
            // The stream is closed once the drawable is built; if opening fails, a toast shows and
            // the view keeps its previous image.
            InputStream ims = assets.open(assPath);
            iv.setImageDrawable(Drawable.createFromStream(ims, null));
            ims.close();
        } catch (IOException e) {
            Toast.makeText(this, "stream pic error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * SOund button Action
     *
     * @param view Button view
     */
    public void playAudio(View view) {
        // Toggles with start and stop; the icon is novolium while sound plays and volium while it
        // is silent, the same pairing the other sound methods use.
        if (!mplayer.isPlaying()) {
            btnPause.setImageResource(R.drawable.novolium);
            mplayer.start();
        } else if (mplayer.isPlaying()) {
            btnPause.setImageResource(R.drawable.volium);
            mplayer.stop();
        }
    }

    /**
     * SOund button Action
     *
     * @param view Button view
     */
    public void pauseAtAll(View view) {
        if (!mplayer.isPlaying()) {
            // The player may be in the stopped state after a voice clip or a navigation step, so it
            // is released and a new one is created here instead of calling start on the old one.
            mplayer.release();
            mplayer = MediaPlayer.create(this, R.raw.jungle_day);
            mplayer.start();
            // Turning sound on here also makes next, previous and onResume start the background,
            // because flag_sound is static and they read it.
            btnPause.setImageResource(R.drawable.novolium);
            /**
             * if_sound,static field
             */
            Settings.flag_sound = true;
        } else if (mplayer.isPlaying()) {
            mplayer.pause();
            // Only a tap on btnPause clears the flag; any other caller pauses without changing the
            // saved sound choice.
            btnPause.setImageResource(R.drawable.volium);
            /**
             * if_sound,static field
             */
            if (view == btnPause)
                Settings.flag_sound = false;
        }
    }

    /**
     * Shows the quiz chooser dialog
     */
    public void go_quiz(View v) {
        // FEATURE_CUSTOM_TITLE must be requested before setContentView, and the title layout is
        // set afterwards with setFeatureInt.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        dialog.setContentView(R.layout.layout_for_guiz_alert_bigframes);
        dialog.getWindow().setFeatureInt(
                Window.FEATURE_CUSTOM_TITLE, R.layout.exit_view);
        dialog.setCancelable(true);
        ImageView tv__X = dialog.findViewById(R.id.tv__X);
        ImageView iv_goQuiz = dialog.findViewById(R.id.iv_goQuiz);
        ImageView iv_goQuizSound = dialog.findViewById(R.id.iv_goSoundQuiz);
        ImageView iv_goQuizName = dialog.findViewById(R.id.iv_goNameQuiz);
        ImageView iv_goQuizInfo = dialog.findViewById(R.id.iv_goInfoQuiz);

        View.OnClickListener lis_quiz = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before dispatch, because goQuiz and go3Quizes finish this
                // activity.
                dialog.dismiss();
                if (view.getId() == iv_goQuiz.getId())
                    goQuiz();
                else if (view.getId() == iv_goQuizSound.getId())
                    go3Quizes("sound");
                else if (view.getId() == iv_goQuizName.getId())
                    go3Quizes("name");
                else if (view.getId() == iv_goQuizInfo.getId())
                    go3Quizes("info");
            }
        };
        iv_goQuiz.setOnClickListener(lis_quiz);
        iv_goQuizSound.setOnClickListener(lis_quiz);
        iv_goQuizName.setOnClickListener(lis_quiz);
        iv_goQuizInfo.setOnClickListener(lis_quiz);
        tv__X.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }//go_quiz

    /**
     * g quiz
     */
    void goQuiz() {
        // The player is paused, this screen finishes and onDestroy then releases the player; the
        // quiz screen starts with no extras.
        Intent intent = new Intent(this, Activity_advance_quiz.class);
        mplayer.pause();
        finish();
        startActivity(intent);
    }

    /**
     * g 3 quizes
     */
    void go3Quizes(String type) {
        // sound maps to 1, name to 2, info to 3 and any other text to 0. Each later test overrides
        // the value only when it matches; for example, "name" gives 0 on the first line and then
        // 2.
        int type_int=type.equals("sound") ? 1:0;
        type_int=type.equals("name") ? 2:type_int;
        type_int=type.equals("info") ? 3:type_int;
        Intent intent = new Intent(this, Activity_3quizes.class);
        mplayer.pause();
        intent.putExtra("quiz", type_int);
        finish();
        startActivity(intent);
    }


    private View.OnClickListener lis_pause = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pauseAtAll(v);
        }
    };
    private View.OnClickListener lisBtnInfo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The name line is reused for the fact at 20sp; setAnimal restores the name and its
            // size on the next redraw.
            tv_a_name.setTextSize(20);
            tv_a_name.setText(animals.get(i).info);
        }
    };
    private View.OnClickListener lis_make_sound = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            make_animal_voice();
        }
    };
    /**
     * next animal
     */
    private View.OnClickListener lis_next_animals = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A fresh background player is made on each step, so the track restarts from the
            // beginning. It starts only when flag_sound is set; otherwise it stays silent until
            // the pause button is used.
            mplayer.stop();
            mplayer.release();
            mplayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier("jungle_day", "raw", getPackageName()));
            if (Settings.flag_sound) {
                mplayer.start();
                btnPause.setImageResource(R.drawable.novolium);
            }
            // Indexes wrap, so the step after 28 is 0.
            if (i < 28) {
                i++;
                setAnimal();
            } else {
                i = 0;
                setAnimal();
            }
        }//onClick
    };

    View.OnClickListener lis_go_full = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A market URI opens the store app's page for the given package id.
            intent.setData(Uri.parse("market://details?id=com.an.sl.zoo_full"));
            startActivity(intent);
        }
    };
    View.OnClickListener lis_go_ad = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            go_ad(null);
        }
    };

    /*
    * go ad
     */
    public void go_ad(View v) {
        // Records that this screen asked for an ad, so that if it is not loaded yet,
        // onRewardedVideoAdLoaded shows it when loading ends.
        if_show = true;
        if (MainZooActivity.ad.isLoaded()) {
            MainZooActivity.ad.show();
        } else {
            // Load the ad.
            MainZooActivity.ad.loadAd("ca-app-pub-0000000000000000/0000000000", MainZooActivity.request);
        }

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Shows the ad only while a request from this screen is pending.
        if (if_show) MainZooActivity.ad.show();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Each reward adds one coin, saves it under "coins" and turns the lock into a coin button
        // whose tap calls pay, which spends the coin, unlocks the animal and redraws it.
        if_show = false;
        Settings.coins++;
        tv_coins.setText("" + Settings.coins);
        editor.putInt("coins", Settings.coins);
        editor.commit();
        iv_coins.setBackgroundColor(Color.argb(255, 251, 255, 155));
        iv_lock.setImageResource(R.drawable.coin_smallest);
        iv_lock.setEnabled(true);
        iv_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(null);
            }
        });
        Toast.makeText(this, "you got a new coin", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Shown for any load failure; the error code is not used.
        Toast.makeText(this, "check INTERNET connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Requests the next ad as soon as one finishes; once onRewarded has cleared if_show, this
        // load does not pop up on its own.
        MainZooActivity.ad.loadAd("ca-app-pub-0000000000000000/0000000000", MainZooActivity.request);
    }


    /**
     * previous animal
     */
    private View.OnClickListener lis_pre_animals = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The same background reset as the next button.
            mplayer.stop();
            mplayer.release();
            mplayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier("jungle_day", "raw", getPackageName()));
            if (Settings.flag_sound) {
                mplayer.start();
                btnPause.setImageResource(R.drawable.novolium);
            }
            // Going back from 0 wraps to 28.
            if (i > 0) {
                i--;
                setAnimal();
            } else {
                i = 28;
                setAnimal();
            }
        }//onClick
    };

    /**
     * make_animal_voice
     */
    void make_animal_voice() {
        // The current player is released and a clip named voice plus the index is played; for
        // example, i = 12 looks up raw voice12. The icon shows volium because the background is no
        // longer playing.
        mplayer.stop();
        mplayer.release();
        btnPause.setImageResource(R.drawable.volium);
        String voice_name = "voice" + i;
        mplayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(voice_name, "raw", getPackageName()));
        mplayer.start();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not finished, and Activity2animals is started on
        // top of it.
        mplayer.pause();
        Intent intent = new Intent(this, Activity2animals.class);
        startActivity(intent);
    }

    /**
     * on Resume
     */
    @Override
    public void onResume() {
        // Restarts the current player when flag_sound is set, which is also how the background
        // first starts after onCreate.
        if (Settings.flag_sound) mplayer.start();
        super.onResume();
        setVisible(true);
    }

    /**
     * on Pause
     */
    @Override
    public void onPause() {
        // Pausing here keeps sound from playing while another screen or the store page is in
        // front.
        mplayer.pause();
        super.onPause();
        setVisible(false);
    }//onPause

    /**
     * on Destroy
     */
    @Override
    public void onDestroy() {
        // The player is freed with the screen, which finishes when a quiz opens.
        mplayer.release();
        super.onDestroy();
    }//onDestroy
    /**
     * go 2 animals block
     */
    public void go_animals(View v) {
        // Pauses and opens the list screen without finishing this one.
        Intent intent = new Intent(this, Activity2animals.class);
        mplayer.pause();
        startActivity(intent);
    }


}//END
