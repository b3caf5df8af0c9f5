-- Service status codes. ststipe 1: item condition (svcrcv.statusbrg),
-- 2: work progress (statuswip), 3: outsource progress (statusots).
-- The code names ST1 (new item), ST3 (new order), ST9 (outsource), ST11 (picked up).
INSERT INTO svcstatus (status, ststipe, statdesc) VALUES
    ('ST1',  1, 'Diterima'),
    ('ST2',  1, 'Diterima Tidak Lengkap'),
    ('ST3',  2, 'Antri'),
    ('ST4',  2, 'Sedang Dikerjakan'),
    ('ST5',  2, 'Menunggu Part'),
    ('ST6',  2, 'Menunggu Konfirmasi'),
    ('ST7',  2, 'Tidak Dapat Diperbaiki'),
    ('ST8',  2, 'Selesai'),
    ('ST9',  2, 'Outsource'),
    ('ST10', 2, 'Batal'),
    ('ST11', 2, 'Sudah Diambil'),
    ('ST12', 3, 'Dikirim ke Service Luar'),
    ('ST13', 3, 'Dikerjakan Service Luar'),
    ('ST14', 3, 'Kembali dari Service Luar'),
    ('ST15', 3, 'Ditolak Service Luar');
