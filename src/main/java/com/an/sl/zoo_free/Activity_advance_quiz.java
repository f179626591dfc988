/*
 * Runs a listening quiz: a target animal's voice plays and the player taps its picture among 12
 * grid cells drawn from 29 asset images. onCreate reloads counters from SharedPreferences into the
 * static Settings fields. It then picks the target with showNewRandom and builds the grid order
 * with getRandAry. A tap goes through checkIfRight, which scores it and posts mRunnable; the
 * runnable either replays the voice or starts the next round, then updates medal progress in
 * do_counting. A persisted tap count locks the grid until a coin is spent or a rewarded ad pays
 * out.
 */
package com.an.sl.zoo_free;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public class Activity_advance_quiz extends Activity implements RewardedVideoAdListener {

    /**
     * One Animal per known animal name, built in the order of picary; the code treats index i
     * here, picary[i] and the raw resource voice plus i as the same animal.
     */
    ArrayList<Animal> ary_animals = new ArrayList<>();
    /**
     * Number of grid cells: the adapter reports this count, and getRandAry fills this many
     * distinct animal indexes.
     */
    int an_nom_to_show = 12;
    /**
     * Index of the animal whose voice plays in the current round; a tap is right when randAry at
     * the tapped cell equals it.
     */
    int random_animal;
    /**
     * Maps grid position to animal index; it is rebuilt for every new round after the target is
     * chosen, so it always contains random_animal.
     */
    int [] randAry;
    /**
     * Asset file names under smallAn; it stays null if listing the folder fails.
     */
    String [] picary;
    GridView gv;
    /**
     * Posted after each answer to move the quiz on; a single instance lets onDestroy cancel
     * whatever is still pending.
     */
    private MyRunnable_l mRunnable = new MyRunnable_l(this);
    /**
     * Created with the activity on the main thread, so posted runnables run there and may update
     * views.
     */
    private final MyHandler_l mHandler = new MyHandler_l();
    /**
     * Holds the background track at first, then the current animal voice; make_animal_voice
     * releases the old player before replacing it.
     */
    MediaPlayer mplayer;
    My_Adapter_l ada;
    TextView iv_random_pic;
    ImageView iv_go_easy;
    TextView tv_coins;
    ImageButton btnGoHome;
    ImageButton btnGoAnimals;
    ImageButton btnPause;
    AssetManager as;
    ImageView iv_yes;
    TextView tvScore ;
    int score;
    SharedPreferences she2;
    SharedPreferences.Editor edi2;
    /**
     * Persisted count of grid taps since the last unlock; a new round locks the quiz at 15 or
     * more, and opening the screen with 10 or more locks it at once.
     */
    int clicks;
    MediaPlayer  mplayer_happy,mplayer_nice,
                 mplayer_sad,mplayer_dzin;
    /**
     * Set while the player waits for an ad, so that an ad finishing its load later is shown by
     * onRewardedVideoAdLoaded.
     */
    boolean if_show;
    /**
     * True after a first wrong answer: the next run of mRunnable replays the same voice instead of
     * starting a new round.
     */
    boolean just_sound_again;
    String pic_path = "smallAn/";
    /**
     * Pool of candidate animal indexes, 0 to 28, which is the draw range for both targets and grid
     * cells.
     */
    int [] ary_of_animal_indexes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
            15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28};
    /**
     * Ring of the last 20 targets; getRandNumber rejects any draw found here, so within one
     * activity instance a target does not come back within 20 rounds.
     */
    int [] ary_of_used_nombers = new int[20];
    /**
     * Next slot to write in ary_of_used_nombers; setRandomAnimal wraps it to 0 after slot 19.
     */
    int index = 0;
    /**
     * Wrong answers in the current round, 0 or 1; the second miss reveals the correct picture and
     * sets it back to 0.
     */
    int tries = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_sound_quiz);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mplayer = MediaPlayer.create(this, R.raw.jungle_day);
        // Counters are kept both in static Settings fields and in the default preferences; they
        // are reloaded here before any answer is scored.
        she2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        edi2 = she2.edit();
        // Makes this activity the listener of the shared rewarded ad, so reward callbacks arrive
        // here while this screen uses it.
        MainZooActivity.ad.setRewardedVideoAdListener(this);
        clicks = she2.getInt("clicks", 0);

        Settings.b_count = she2.getInt("b_count",0);
        Settings.s_count = she2.getInt("s_count",0);
        Settings.g_count = she2.getInt("g_count",0);
        Settings.flag_totalCount = she2.getBoolean("flag_tot_counter",false);
        Settings.total_count = she2.getInt("tot_count",0);
        Settings.counter = she2.getInt("counter",0);
        gv = findViewById(R.id.gr_quiz);
        gv.setVerticalScrollBarEnabled(true);
        gv.setFadingEdgeLength(10);
        as = getAssets();
        gv.setOnItemClickListener(lis_gv_item);
        ada = new My_Adapter_l(this , R.layout.layout_animal_for_long_quiz, ary_animals);
        iv_random_pic = findViewById(R.id.ivRandomPic);
        iv_random_pic.setOnClickListener(lis_rnd_pic);
        // iv_yes serves as the right or wrong marker and, when the quiz is locked, as the coin
        // button; it is enabled only while locked.
        iv_yes = findViewById(R.id.ivYes) ;
        iv_yes.setEnabled(false);
        iv_yes.setVisibility(View.INVISIBLE);
        iv_go_easy = findViewById(R.id.imageView_easy);
        iv_go_easy.setOnClickListener(lis_go_easy);
        tvScore = findViewById(R.id.imageButtonscore);
        tvScore.setOnClickListener(lis_scores);
        tv_coins = findViewById(R.id.tv_nomOfCoins2);
        // The coin label stays hidden until block_quiz shows it.
        tv_coins.setEnabled(false);
        tv_coins.setVisibility(View.INVISIBLE);
        btnGoHome = findViewById(R.id.imageButton3);
        btnGoAnimals = findViewById(R.id.imageButton5);
        btnPause =findViewById(R.id.imageButton4);
        btnGoAnimals.setOnClickListener(lis_btn);
        btnPause.setOnClickListener(lis_btnPause);
        btnGoHome.setOnClickListener(lis_btn);
        // Asset names must be listed before init, which reads picary by index once for each entry
        // of Settings.names_29animal.
        picary = picToary("smallAn",picary);
        init();
        // Grid cells are laid out only after onCreate returns, by which time randAry has been
        // built below.
        gv.setAdapter(ada);
        mplayer_happy = MediaPlayer.create(this,R.raw.happy_sound);
        mplayer_nice  = MediaPlayer.create(this,R.raw.nice_sound);
        mplayer_sad   = MediaPlayer.create(this,R.raw.sad_sound);
        mplayer_dzin   = MediaPlayer.create(this,R.raw.dzin1);
        score =she2.getInt("score",0);
        // Shows correct answers over answered questions, for example 3/5; a fresh start with both
        // at zero shows only 0.
        tvScore.setText(score+"/"+Settings.counter);
        if (score == 0 && Settings.counter== 0){
            tvScore.setText(""+score);
        }
        // The target is picked before the grid order is built, so getRandAry can place it in one
        // of the cells.
        showNewRandom();
        randAry = getRandAry(an_nom_to_show,29);
        // Opening the screen with 10 or more stored taps caps the count at 10 and locks the quiz
        // straight away.
        if (clicks >= 10){
            clicks = 10;

            block_quiz();

        }
    }

    private void init() {
        for (int i = 0; i <Settings.names_29animal.length; i++ ){
            Animal an = new Animal();
            an.setPicAnimalSmall(picary[i]);
            ary_animals.add(an);
        }
    }
    private AdapterView.OnItemClickListener lis_gv_item = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Pauses the voice, then counts and saves the tap before scoring it.
            if (mplayer != null){ mplayer.pause(); }
            clicks++;
            edi2.putInt("clicks", clicks);
            edi2.commit();
            // The grid stays disabled until mRunnable runs: a replay re-enables it directly, while
            // a new round does so through unfrost unless the quiz locks.
            gv.setEnabled(false);
            checkIfRight(position);
        }
    };

    /**
     * Order matters: setRandom plays the voice of random_animal, so the target must be chosen
     * first.
     */
    private void showNewRandom() {
        setRandomAnimal(); // get rand Animal of part of the animals
        setRandom(); // set the UI and listeners
    }

    private ImageButton.OnClickListener lis_btnPause = new ImageButton.OnClickListener(){
        @Override
        public void onClick(View v) {
            pauseAtAll(null);
        }
    };

    private ImageButton.OnClickListener lis_btn = new ImageButton.OnClickListener(){

        @Override
        public void onClick(View v) {
            if (v.getId() == btnGoAnimals.getId()){
                go_animals(null);
            }else if (v.getId() == btnGoHome.getId()){
                go_home(null);
            }else if (v.getId() == iv_go_easy.getId()){
                go_easy(null);
            }

        }
    };

    private View.OnClickListener lis_rnd_pic = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            soundAgain();
        }
    };

    private void soundAgain() {
        make_animal_voice();   // occurs after each press on the voice picture
    }
    private ImageButton.OnClickListener lis_scores = new ImageButton.OnClickListener(){

        @Override
        public void onClick(View v) {
            restartScores(tvScore);
        }
    };

    private View.OnClickListener lis_go_easy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            go_easy(null);
        }
    };

    void setRandomAnimal() {
        // Wraps the slot before drawing, so the write in getRandNumber stays inside the 20-element
        // history.
        if (index >= 20){
            index = 0;
        }
        random_animal = getRandNumber();
    }
    /**
     * Draws until it finds an index not in the history, records it at slot index and advances
     * index. With 29 candidates and at most 20 recorded, at least 9 remain, so the loop ends.
     */
    public int getRandNumber (){
        Random rnd = new Random();
        while (true){
            // The bound is ary_of_animal_indexes.length, so draws fall in 0..28, every entry.
            int i = rnd.nextInt(ary_of_animal_indexes.length);
            // Unfilled slots of ary_of_used_nombers hold 0, so 0 counts as used until every slot
            // has been written; a drawn value is accepted only if it is not already among the
            // recorded targets.
            if (!checkAry(ary_of_used_nombers,i)){
                ary_of_used_nombers[index] = i;
                index++;
                return i;
            }
        }
    }
    /**
     * Wires the volume buttons and the small voice button, applies the contour font to the voice
     * label, and plays the target's voice only while fewer than 15 taps are counted.
     */
    public void setRandom() {
        ImageButton up =findViewById(R.id.btn_voice_up);
        up.animate().alpha(1);
        up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioManager am = (AudioManager)getApplicationContext()
                        .getSystemService(Context.AUDIO_SERVICE);
                am.adjustVolume(AudioManager.ADJUST_RAISE,AudioManager.FLAG_PLAY_SOUND);
            }
        });
        ImageButton iv =findViewById(R.id.imageButtonSmall);
        iv.setOnClickListener(lis_rnd_pic);
        ImageButton down =findViewById(R.id.btn_voice_down);
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioManager am = (AudioManager)getApplicationContext()
                        .getSystemService(Context.AUDIO_SERVICE);
                am.adjustVolume(AudioManager.ADJUST_LOWER,AudioManager.FLAG_PLAY_SOUND);
            }
        });
        Typeface tpFre = ResourcesCompat.getFont(this, R.font.fatfreddie_contour);
        iv_random_pic.setTypeface(tpFre);
        if (clicks < 15) make_animal_voice();   // occurs after each press on the voice picture
    }

    void make_animal_voice(){ // the voice for animal
        // Releases the previous player before creating a new one, so only one voice player is
        // held; the pause button gets the same icon pauseAtAll shows when sound is on.
        if (mplayer != null){ mplayer.pause(); mplayer.release(); }
        btnPause.setImageResource(R.drawable.novolium);
        // The voice is looked up by name; for example, random_animal 7 loads the raw resource
        // voice7.
        String voice_name = "voice" + random_animal;
        mplayer = MediaPlayer.create(getApplicationContext(),getResources().getIdentifier(voice_name, "raw", getPackageName()));
        mplayer.start();
    }

    /**
     * Lists the asset folder; on IOException it shows a toast and returns p unchanged, which is
     * null at the call in onCreate.
     */
    private String[] picToary(String path, String[] p) {
        try{
            p= as.list(path);
        }catch (IOException ex){
            Toast.makeText(this,"picture error",Toast.LENGTH_SHORT).show();
        }
        return p;
    }

    /**
     * Moves the quiz on after the delay posted by checkIfRight or go_quiz.
     */
    public class MyRunnable_l implements Runnable{
        final WeakReference<Activity> mActivity;
        public MyRunnable_l(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            // The activity is held weakly, but the body uses the outer fields directly, so a
            // pending post keeps it alive until onDestroy removes it.
            Activity act = mActivity.get();
            if (act != null){
                iv_yes.setVisibility(View.INVISIBLE);
                if (!just_sound_again){
                    showNewRandom();   // get rand Animal and set the UI and listeners
                    renewView();
                }

            }
            // do_counting runs after every answer, but it only counts while flag_totalCount is
            // set, and any miss clears that flag.
            do_counting();
            // A first wrong answer keeps the round as it is: the same voice plays again and the
            // grid reopens.
            if (just_sound_again){
                make_animal_voice();
                gv.setEnabled(true);
                just_sound_again = false;
            }
        }
    }

     /**
      * Plain Handler with no overrides; it only queues mRunnable on the looper of the thread that
      * created it.
      */
     static class MyHandler_l extends  Handler {

    }

    /**
     * Shows an_nom_to_show cells no matter how many animals the list holds; cell p shows the
     * animal at randAry[p].
     */
    class My_Adapter_l extends ArrayAdapter<Animal> {
        private ArrayList<Animal> ary;
        private int layoutId;
        private  Context context;

        public My_Adapter_l (Context context, int textViewResourceId, ArrayList<Animal> ary) {
            super(context, textViewResourceId, ary);
            layoutId = textViewResourceId;
            this.context = context;
            this.ary = ary;
        }

        @Override
        public int getCount (){
            return an_nom_to_show;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater vi = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            // A new view is inflated for every cell, ignoring convertView, and its picture is
            // loaded from the assets each time.
            View v = vi.inflate(layoutId, null);
            ImageView iv = v.findViewById(R.id.ivBigAnimalPic);
            // For example, randAry[0] = 7 makes cell 0 show the file under smallAn named in animal
            // 7's entry.
            setFromAssets(iv, pic_path + ary.get(randAry[position]).getPicAnimalSmall());
            return v;
        }
    }
    /**
     * Scores one answer: every answer raises Settings.counter, a right one raises score up to 10,
     * and every path posts mRunnable to continue the quiz.
     */
    private void checkIfRight(int position){ // position = cell of the grid
        Settings.counter++;
        if (Settings.counter == 99){// two last digits in result
            restartScores(tvScore);
        }
        edi2.putInt("counter", Settings.counter);
        edi2.commit();
        tvScore.setText(score+"/"+Settings.counter);
        // Score 10 means the previous answer completed a set; this answer opens a new set and
        // counts as its first, hence counter 1.
        if(score == 10){
            score = 0;
            Settings.counter = 1;
            tvScore.setText(""+score);
            edi2.putInt("score",score);
            edi2.commit();
            edi2.putInt("counter", Settings.counter);
            edi2.commit();
        }
        if (randAry [position] == random_animal){
            iv_yes.setImageResource(R.drawable.yes2);
            iv_yes.setVisibility(View.VISIBLE);
            tries = 0;
            just_sound_again = false;
            // A right answer at score 0 starts a medal streak; after a miss the flag stays off
            // until the next set begins at score 0.
            if (score == 0){
                Settings.flag_totalCount = true;
                edi2.putBoolean("flag_tot_counter", Settings.flag_totalCount);
                edi2.commit();
            }
            // Scores 0 to 8 go up by one with a 1600 ms pause. Score 9 becomes 10 with the happy
            // sound and a spin, and the next round waits 2000 ms.
            if (score < 9){
                if (Settings.flag_sound){
                    mplayer_nice.start();
                }
                score++;
                tvScore.setText(score +"/"+ Settings.counter);
                edi2.putInt("score",score);
                edi2.commit();
                mHandler.postDelayed(mRunnable,1600);
            }else{
                if (Settings.flag_sound){ mplayer_happy.start();}
                spin(iv_yes);
                score = 10;
                tvScore.setText(score+"/"+ Settings.counter);
                edi2.putInt("score",score);
                edi2.commit();
                mHandler.postDelayed(mRunnable,2000);
            }
        }else{
            // First miss: the round is marked for a replay of the same voice.
            if (tries == 0){ // try again
                iv_yes.setImageResource(R.drawable.no);
                iv_yes.setVisibility(View.VISIBLE);
                Toast.makeText(this,"Try again...",Toast.LENGTH_SHORT).show();
                just_sound_again = true;
                tries = 1;
            }else{ // 1 , tries times of wrong, show correct pic
                String pic = pic_path+picary[random_animal];
                setFromAssets(iv_yes, pic);
                iv_yes.setVisibility(View.VISIBLE);
                just_sound_again = false;
                tries = 0;
            }
            // Any miss ends the medal streak and clears its count.
            Settings.flag_totalCount = false;
            edi2.putBoolean("flag_tot_counter", Settings.flag_totalCount);
            edi2.commit();
            Settings.total_count = 0;
            edi2.putInt("tot_count", Settings.total_count);
            edi2.commit();
            if (Settings.flag_sound){
                mplayer_sad.start();}
            mHandler.postDelayed(mRunnable,1600);
        }
    }

    /**
     * Sets the decoded asset image; if the file cannot be opened, the view keeps its current
     * image.
     */
    public void setFromAssets(ImageView iv, String path) {
        InputStream stream = null;
        try {
            stream = as.open(path);
            iv.setImageDrawable(Drawable.createFromStream(stream,null));
            stream.close();
        } catch (IOException ex) {
        }
    }

    /**
     * Draws a fresh grid for the target just chosen and re-attaches the adapter so every cell is
     * redrawn. It then locks the quiz at 15 or more taps, or reopens it otherwise.
     */
    public void renewView() {
        randAry = getRandAry(an_nom_to_show, 29);
        gv.setAdapter(ada);
        ada.notifyDataSetChanged();
        if (clicks >= 15){
            mplayer.pause();
            block_quiz();
        }else{
            unfrost();
        }
    }

    /**
     * iv_yes is disabled again, so the coin listener that block_quiz left on it does not react
     * during play.
     */
    private void unfrost() { // re-enable the quiz
        iv_random_pic.setEnabled(true);
        gv.setEnabled(true);
        iv_yes.setEnabled(false);
        iv_yes.setVisibility(View.INVISIBLE);
        tv_coins.setText("");
    }

    /**
     * Turns iv_yes into a coin button next to the coin count. A tap spends a coin and resets the
     * tap count, or, with no coins, asks for a rewarded ad.
     */
    void block_quiz(){// blocking quiz activity until a coin is paid or an ad is watched

        iv_random_pic.setEnabled(false);
        gv.setEnabled(false);
        iv_yes.setVisibility(View.VISIBLE);
        iv_yes.setEnabled(true);
        iv_yes.setImageResource(R.drawable.coin3);
        tv_coins.setVisibility(View.VISIBLE);
        tv_coins.setText(""+Settings.coins);
        iv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Settings.coins > 0){
                    pay();
                    clicks = 0;
                    edi2.putInt("clicks",clicks);
                    edi2.commit();
                    unfrost();
                }else{
                    iv_yes.setImageResource(R.drawable.hourglass);
                    go_ads();
                }
            }
        });
    }
    /**
     * Spends one coin, saves the balance and replays the current voice.
     */
    public void pay(){
        Settings.coins--;
        if (Settings.flag_sound){
            mplayer_dzin.start();
        }
        edi2.putInt("coins",  Settings.coins);
        edi2.commit();
        soundAgain();
    }

    /**
     * Linear search that returns true if nom occurs anywhere in ary, including slots not filled
     * yet.
     */
    public static boolean checkAry(int [] ary, int nom){

        for(int el: ary)
            if(el == nom) return true;

        return false;
    }

    /**
     * Fills len slots with distinct indexes drawn from the pool, then puts random_animal in if it
     * is missing. For example, with target 7 absent, r.nextInt(12) = 4 writes 7 into cell 4; the
     * value it replaces drops out, so the entries stay distinct.
     */
    public int [] getRandAry(int len, int rnd_border){// len for current array
        int [] ary = new int[len];
        int rand;
        int a;
        Random r = new Random();
        boolean contain = false;
        for (int i = 0; i < ary.length; i++){
            while(true){
                a = r.nextInt(ary_of_animal_indexes.length);
                rand=ary_of_animal_indexes [a];
                if(!checkAry(ary, rand)){ break; }
            }
            ary[i] = rand;
        }
        for (int i = 0; i < ary.length; i++){
            if (ary[i] == random_animal){ contain = true; break;}
        }
        if (!contain){
            ary[r.nextInt(an_nom_to_show)] = random_animal;
        }
        return ary;
    }

    /**
     * Zeroes score, answer counter and streak count; only score and counter are saved, and the
     * label shows just the score.
     */
    private void restartScores(TextView tv_counter){ score = 0;
        Settings.counter = 0;
        Settings.total_count = 0;
        tv_counter.setText(""+score);
        edi2.putInt("score", score);
        edi2.putInt("counter", Settings.counter);
        edi2.putInt("counter", Settings.counter);
        edi2.commit();
    }

    /**
     * Rotates the view through 720 degrees, two full turns, over one second.
     */
    public void spin(final View v){
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 720f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator animation) {
                Float degrees = (Float) animation.getAnimatedValue();
                v.setRotation(degrees);
            }
        });
        anim.setDuration(1000);
        anim.start();
    }

    /**
     * Schedules mRunnable after 500 ms, the same path an answer takes.
     */
    public void go_quiz(View v){
        mHandler.postDelayed(mRunnable,500);
    }
    /**
     * Opens a chooser dialog; each choice first dismisses it, then restarts this quiz or opens
     * Activity_3quizes in the chosen mode.
     */
    public void go_animals(Object o){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        dialog.setContentView(R.layout.layout_for_guiz_alert_bigframes);
        dialog.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.exit_view); // for close button
        dialog.setCancelable(true);
        ImageView iv_exit = dialog.findViewById(R.id.tv__X);
        final ImageView iv_goQuiz = dialog.findViewById(R.id.iv_goQuiz);
        final ImageView iv_goQuizSound = dialog.findViewById(R.id.iv_goSoundQuiz);
        final ImageView iv_goQuizName = dialog.findViewById(R.id.iv_goNameQuiz);
        final ImageView iv_goQuizInfo = dialog.findViewById(R.id.iv_goInfoQuiz);
        View.OnClickListener lis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (v.getId() ==  iv_goQuiz.getId()){
                  goQuiz();
                }else if (v.getId() ==  iv_goQuizSound.getId()){
                  go3Quizes("sound");
                }else if (v.getId() ==  iv_goQuizName.getId()){
                  go3Quizes("name");
                }else if (v.getId() ==  iv_goQuizInfo.getId()){
                  go3Quizes("info");
                }
            }
        };
        iv_goQuiz.setOnClickListener(lis);
        iv_goQuizSound.setOnClickListener(lis);
        iv_goQuizName.setOnClickListener(lis);
        iv_goQuizInfo.setOnClickListener(lis);
        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Decides by the current player: if it is playing, it is paused and effect sounds are muted;
     * otherwise effect sounds are turned back on without restarting playback.
     */
    public void pauseAtAll(View v){
        if (!mplayer.isPlaying()){
            btnPause.setImageResource(R.drawable.novolium);
            Settings.flag_sound = true;
        }else if (mplayer.isPlaying()){
            mplayer.pause();
            btnPause.setImageResource(R.drawable.volium);
            Settings.flag_sound = false;
        }
    }

    /**
     * Replaces this activity with a fresh instance, which rebuilds all in-memory state and rereads
     * the preferences.
     */
    void goQuiz(){
        Intent i = new Intent (this, Activity_advance_quiz.class);
        if (mplayer != null){ mplayer.pause(); }
        finish();
        startActivity(i);
    }

    /**
     * Passes the mode as the extra quiz: 1 for sound, 2 for name, 3 for info, 0 for any other
     * name. The local index leaves the round-history field untouched.
     */
    void go3Quizes(String name_of_quiz){
        int index = 0;
        if (name_of_quiz.equals("sound")) index = 1;
        if (name_of_quiz.equals("name")) index = 2;
        if (name_of_quiz.equals("info")) index = 3;
        Intent i = new Intent(this, Activity_3quizes.class);
        if (mplayer != null){ mplayer.pause(); }
        i.putExtra("quiz",index);
        finish();
        startActivity(i);
    }

    /**
     * Unlike go3Quizes, it starts Activity_3quizes without the quiz extra and without finishing
     * this activity.
     */
    private void go_easy(Object o) {
        Intent i = new Intent(this, Activity_3quizes.class);
        if (mplayer != null){ mplayer.pause(); }
        startActivity(i);
    }

    /**
     * Starts the main screen without finishing this activity.
     */
    private void go_home(Object o){
        Intent i = new Intent(this,MainZooActivity.class );
        if (mplayer != null){ mplayer.pause(); }
        startActivity(i);
    }

    /**
     * Shows the shared rewarded ad if it is ready; otherwise it starts a load, and because if_show
     * is set, onRewardedVideoAdLoaded shows the ad once it arrives.
     */
    private void go_ads(){
        if_show = true;
        if (MainZooActivity.ad.isLoaded()){
            MainZooActivity.ad.show();
        }else{
            MainZooActivity.ad.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", MainZooActivity.request);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {// ad is ready
        if (if_show){
            MainZooActivity.ad.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Unlocks the quiz directly by clearing the saved tap count, and clears if_show so later loads
     * are not shown on their own.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) { // horay i got new coin
        clicks = 0;
        edi2.putInt("clicks", clicks);
        edi2.commit();
        Toast.makeText(this, "You got a new coin", Toast.LENGTH_SHORT).show();
        if_show = false;
        unfrost();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The quiz stays locked; the player can tap the coin button again to retry.
        Toast.makeText(this,"check INTERNET connection",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() { // prepareing for next try to show ad
        // Starts loading the next ad once one is watched, so it may be ready for the next lock.
        MainZooActivity.ad.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", MainZooActivity.request);
    }

    void do_counting(){ // flag_totalCount is false after three medals.
        // the idea if => right =>  light up flag_totalCount = true & total_count ,
        // flag_totalCount = true means counting haven't stopped,3 medals still not get.
        //total_count = 10 add one medal
        //total count = 0 after medal 3.
        if (Settings.flag_totalCount){

            // Counts right answers since the streak began: after 10 right answers in a row from
            // score 0, bronze is awarded on the tenth, silver at 20 and gold at 30.
            Settings.total_count++;

            edi2.putInt("tot_count", Settings.total_count);
            edi2.commit();

            if (Settings.total_count == 10){
                Settings.b_count++;
                edi2.putInt("b_count", Settings.b_count);
                edi2.commit();
                edi2.putBoolean("medal_b",true);
                edi2.commit();
                showMedal(1);
            }
            if (Settings.total_count == 20){
                Settings.s_count++;
                edi2.putInt("s_count", Settings.s_count);
                edi2.commit();
                edi2.putBoolean("medal_s",true);
                edi2.commit();
                showMedal(2);
            }
            if (Settings.total_count == 30){
                Settings.g_count++;
                edi2.putInt("g_count", Settings.g_count);
                edi2.commit();
                edi2.putBoolean("medal_g",true);
                edi2.commit();
                showMedal(3);
                Settings.flag_totalCount = false;// stop count
                Settings.total_count=0;
                edi2.putInt("tot_count", Settings.total_count);
                edi2.commit();
            }
            // Ten medals of one kind show a crown once; the stored flag keeps it from showing
            // again.
            if (Settings.b_count == 10 && !she2.getBoolean("crone_b", false)){
                edi2.putBoolean("crone_b", true);edi2.commit();// crone for medal
                showMedal(10);
            }
            if (Settings.s_count == 10 && !she2.getBoolean("crone_s", false)){
                edi2.putBoolean("crone_s", true);edi2.commit();// crone for medal
                showMedal(20);
            }
            if (Settings.g_count == 10 && !she2.getBoolean("crone_g", false)){
                edi2.putBoolean("crone_g", true);edi2.commit();// crone for medal
                showMedal(30);
            }
            // Exactly 100 medals in total shows the master award once.
            if (Settings.b_count + Settings.s_count + Settings.g_count == 100
                    && !she2.getBoolean("master", false)){ // you do it ! 100 medals
                edi2.putBoolean("master", true);edi2.commit(); // you do it ! 100 medals.
                showMedal(100);
            }
        }
    }

    /**
     * Codes 1, 2 and 3 show the streak medals for 10, 20 and 30; codes 10, 20 and 30 show the
     * bronze, silver and gold crowns; 100 shows the master award. Any other code leaves the image
     * unset.
     */
    public void showMedal(final int medal) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        dialog.setContentView(R.layout.layout_new_medal_show);
        dialog.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.new_medal_title); // for close button
        dialog.setCancelable(true);
        ImageView iv_exit = dialog.findViewById(R.id.tv__X);
        ImageView iv_newMedal = dialog.findViewById(R.id.iv_newMedal);
        switch (medal) {// for all medals show
            case 1:iv_newMedal.setImageResource(R.drawable.wow10); break;  // 1 medal
            case 2:iv_newMedal.setImageResource(R.drawable.wow20); break;  // mean 20 right
            case 3:iv_newMedal.setImageResource(R.drawable.wow30); break;
            case 10:iv_newMedal.setImageResource(R.drawable.bronze11); break;
            case 20:iv_newMedal.setImageResource(R.drawable.silver10); break;
            case 30:iv_newMedal.setImageResource(R.drawable.gold10); break;
            case 100:iv_newMedal.setImageResource(R.drawable.zoomaster3); break;
        }

        iv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {// go to the animal details screen
        mplayer.pause();
        Intent i = new Intent(this, Activity3_animal_details.class);
        startActivity(i);
    }

    @Override
    public void onPause() {// when activity lost focus
        // Pausing the player keeps the voice silent while away; the window stays hidden until
        // onResume.
        if (mplayer != null){
            mplayer.pause();
        }


        super.onPause();
        setVisible(false);
    }

    @Override
    public void onResume(){ // when came back
        super.onResume();
        setVisible(true);


    }

    @Override
    public void onDestroy() {// when finished: no round after the delay, players freed
        mHandler.removeCallbacks(mRunnable);
        mplayer.release();
        mplayer_happy.release();
        mplayer_nice.release();
        mplayer_sad.release();
        mplayer_dzin.release();
        super.onDestroy();
    }

}
