package com.branebex.smartswitcher;

parcelable TransparentAcitivty;
