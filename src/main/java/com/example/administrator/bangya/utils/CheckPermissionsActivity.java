package com.example.administrator.bangya.utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the screens that ask for permissions.
 */
public class CheckPermissionsActivity extends AppCompatActivity {
}
